/*
 * Draws frames written into a Surface onto the current EGL surface through an external OES
 * texture, scaled and rotated to fit it. onSurfaceCreated builds the shader program, VBO,
 * SurfaceTexture and Surface, plus a watermark renderer, an RGB-to-YUV renderer and an FBO pair
 * when the flags and setters ask for them. onSurfaceChanged derives mvpMatrix from the rotation
 * and surface size. Per frame, onFrameAvailable latches the newest image and its transform, then
 * onDrawFrame draws the quad and hands the texture to the FBO and YUV renderers.
 * setCaptureListener, disableFbo, setOnFrameAvailableListener and updateCrop change state that
 * onSurfaceCreated reads, so they must run before it.
 */
package com.hpplay.component.screencapture.glutils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.encode.CaptureSizeUtils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class MirrorTextureRender implements OnEglRenderListener {
    private static final String TAG = "MirrorTextureRender";

    public Surface surface;
    /**
     * Column-major 4x4 position transform used with android.opengl.Matrix; identity until
     * onSurfaceChanged rebuilds it for a non-zero rotation.
     */
    public float[] mvpMatrix = new float[16];
    /**
     * Refilled by SurfaceTexture.getTransformMatrix on each onFrameAvailable; identity after
     * initProgram.
     */
    public float[] texMatrix = new float[16];
    public int programId;
    public int vertexShaderId, fragmentShaderId;
    public int vboId;
    public int positionLocation;
    public int textureCoordLocation;
    public int mvpMatrixLocation;
    public int texMatrixLocation;
    /**
     * Set to -1 by release, so a repeated release skips the texture delete in deleteGlObjects.
     */
    public int oesTextureId;

    public SurfaceTexture.OnFrameAvailableListener frameListener;
    /**
     * Read only in onSurfaceCreated, which decides from it whether fboControl and fboRender are
     * built.
     */
    public boolean fboEnabled = false;

    /**
     * Rotation in degrees; onSurfaceChanged acts on 90, 180 and 270, and 0 leaves mvpMatrix
     * untouched.
     */
    public int rotation = 0;

    public RgbTransformYuvRender yuvRender;

    public IScreenCaptureCallbackListener captureListener;

    public WatermarkRender watermarkRender;
    public String mimeType = "video/avc";

    /**
     * Static, so shared by every instance and replaced by updateCrop. Corners run bottom-left,
     * bottom-right, top-left, top-right so a triangle strip covers the quad. They reach the GPU
     * only when createVBO uploads them.
     */
    public static float[] vertexCoords = new float[]{
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f};

    /**
     * Paired vertex by vertex with vertexCoords; also static and rewritten by updateCrop.
     */
    public static float[] textureCoords = new float[]{
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f};

    public MirrorFboControl fboControl;
    public MirrorFboRender fboRender;
    public boolean useYuvTransform;
    public int videoWidth;
    public int videoHeight;
    public SurfaceTexture surfaceTexture;
    /**
     * Set by updateCrop; together with mirrored it chooses in onSurfaceChanged whether landscape
     * output is fitted by orthoM or left at identity.
     */
    public boolean useCropping = false;
    public boolean mirrored;
    /**
     * Stays null until an updateCrop branch that calls calculateRotationSize assigns it.
     */
    public int[] captureSize;

    public ScreenHideRender screenHideRender;
    public boolean screenHidden;

    /**
     * Replaces the array reference, so later onFrameAvailable calls write the transform into the
     * caller's array.
     */
    public void setTexMatrix(float[] texMatrix) {
        this.texMatrix = texMatrix;
    }

    public void setTextureId(int id) {
        oesTextureId = id;
    }

    /**
     * Only stores sizes and rotation; GL objects are made in onSurfaceCreated, which needs a
     * current EGL context on the calling thread.
     */
    public MirrorTextureRender(int videoWidth, int videoHeight, int presentation) {
        this.rotation = presentation;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    /**
     * Draws one frame with yuvRender when it exists; onDrawFrame calls it last, after the main
     * quad and the FBO pass.
     */
    public final void releaseYuvRender() {
        if (yuvRender != null) {
            yuvRender.onDrawFrame();
        }
    }

    @Override
    public void onSurfaceCreated() {
        // createSurfaceTexture must precede createYuvRender, because the OES texture id it sets is
        // passed to RgbTransformYuvRender.
        initProgram();
        createSurfaceTexture();
        updateWatermark();
        createYuvRender();
        // The FBO pair is sized to the video, not the surface, and fboRender also gets the
        // rotation.
        if (fboEnabled) {
            fboControl = new MirrorFboControl();
            fboControl.init(videoWidth, videoHeight);
            fboRender = new MirrorFboRender(videoWidth, videoHeight, rotation);
            fboRender.onSurfaceCreated();
        }
    }

    public final void createYuvRender() {
        // useYuvTransform is raised only by setCaptureListener, so that call must come before
        // onSurfaceCreated.
        if (useYuvTransform) {
            yuvRender = new RgbTransformYuvRender(videoWidth, videoHeight, oesTextureId);
            yuvRender.setCaptureListener(captureListener);
            yuvRender.onSurfaceCreated();
        }
    }

    public final void createSurfaceTexture() {
        oesTextureId = createOesTexture();
        surfaceTexture = new SurfaceTexture(oesTextureId);
        // Producers drawing into surface get buffers of videoWidth by videoHeight.
        surfaceTexture.setDefaultBufferSize(videoWidth, videoHeight);
        // frameListener is read once here, so setOnFrameAvailableListener has to be called before
        // onSurfaceCreated.
        surfaceTexture.setOnFrameAvailableListener(frameListener);
        surface = new Surface(surfaceTexture);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        float ratio;
        // Rotation 0 skips this block and keeps mvpMatrix as it is, identity after initProgram.
        if (rotation > 0) {
            float mirrorWidth = 0f;
            float mirrorHeight = 0f;
            switch (rotation) {
                // For 90 and 270 the content is measured against the surface with width and height
                // swapped.
                case 90:
                    mirrorWidth = height;
                    mirrorHeight = width;
                    break;
                case 180:
                    mirrorWidth = width;
                    mirrorHeight = height;
                    break;
                case 270:
                    mirrorWidth = height;
                    mirrorHeight = width;
                    break;
            }

            CLog.i(TAG, "onRenderChange : mirrorWidth :" + mirrorWidth + " mirrorHeight :" + mirrorHeight + " video w " + videoWidth + "  video h : " + videoHeight + "  " + rotation);
            if (width > height) {//横屏
                // When this condition is false, orthoM is skipped. mvpMatrix is then reset to the
                // identity, and the rotation below multiplies into it.
                if (!useCropping && !mirrored || mirrored && useCropping) {
                    // ratio is the content width in pixels when scaled to the surface height;
                    // orthoM widens the x range so the quad covers only that width. Example:
                    // rotation 90 on 1920x1080 gives mirrorWidth 1080, mirrorHeight 1920, ratio
                    // 1080/1920*1080 = 607.5, x range ±3.16, a centred strip 607.5 pixels wide.
                    ratio = (height / mirrorHeight) * mirrorWidth;
                    Matrix.orthoM(mvpMatrix, 0, -width / ratio, width / ratio, -1, 1, -1, 1);
                } else {
                    Matrix.setIdentityM(mvpMatrix, 0);
                }
            } else {//竖屏
                // Same fit along y: ratio is the content height when scaled to the surface width.
                // Example: rotation 180 on 1080x1920 gives ratio 1080/1080*1920 = 1920, so the y
                // range is ±1 and the quad fills the surface.
                ratio = (width / mirrorWidth) * mirrorHeight;
                Matrix.orthoM(mvpMatrix, 0, -1, 1, -height / ratio, height / ratio, -1, 1);
            }

            switch (rotation) {
                case 90:
                    // rotateM post-multiplies, so this z rotation is applied to vertices before
                    // the orthographic projection.
                    Matrix.rotateM(mvpMatrix, 0, 90, 0, 0, 1);
                    Matrix.rotateM(mvpMatrix, 0, 0, 0, -1, 0);
                    break;
                case 180:
                    Matrix.rotateM(mvpMatrix, 0, 180, 0, 0, 1);
                    Matrix.rotateM(mvpMatrix, 0, 0, -1, -1, 0);
                    break;
                case 270:
                    Matrix.rotateM(mvpMatrix, 0, 270, 0, 0, 1);
                    Matrix.rotateM(mvpMatrix, 0, 0, -1, 0, 0);
                    break;
            }
        }
        // The viewport spans the whole surface; fitting is done through mvpMatrix.
        GLES20.glViewport(0, 0, width, height);

        // Forwarded so fboRender and yuvRender see each surface size change.
        if (fboRender != null) {
            fboRender.onSurfaceChanged(width, height);
        }
        if (yuvRender != null) {
            yuvRender.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void onFrameAvailable() {
        if (surfaceTexture != null) {
            // updateTexImage latches the newest frame into the OES texture on the thread owning
            // its context; the transform is read after it because it belongs to the latched frame.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(texMatrix);
        }
    }

    @Override
    public void onDrawFrame() {
        GlUtil.checkGlError("draw start");
        GLES20.glUseProgram(programId);
        GlUtil.checkGlError("glUseProgram");
        // With an FBO, fboControl.bind takes the place of the OES bind, and disableDrawState
        // applies the matching unbind.
        if (fboControl == null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId);
            GlUtil.checkGlError("glBindTexture");
        } else {
            fboControl.bind();
        }

        // Both matrices are uploaded every frame: texMatrix can change with each latched frame and
        // mvpMatrix with each onSurfaceChanged.
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboId);
        enableVertexAttribs(positionLocation, textureCoordLocation);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GlUtil.checkGlError("glDrawArrays");

        // Draw state is reset before the FBO and YUV passes, so they start with no program, array
        // buffer or texture of this pass bound.
        disableDrawState();
        GLES20.glUseProgram(0);
        if (fboRender != null) {
            // fboRender receives the same texMatrix array and OES texture id, so it samples the
            // frame just latched.
            fboRender.setTexMatrix(getTexMatrix());
            fboRender.setTextureId(getTextureId());
            fboRender.prepareDraw();
            fboRender.onDrawFrame();
        }
        releaseYuvRender();
    }

    public final void updateWatermark() {
        // Does nothing with no watermark or one already initialized; after onSurfaceCreated, a
        // watermark from enableWatermark needs this call on the GL thread.
        if (watermarkRender == null || watermarkRender.isInitialized()) {
            return;
        }
        watermarkRender.onSurfaceCreated();
    }

    public final void disableDrawState() {
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordLocation);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        // Follows the same choice as onDrawFrame, so what is unbound matches what was bound.
        if (fboControl != null) {
            fboControl.unbind();
        } else {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        }
    }


    public void onPause() {

    }

    public void onResume() {

    }

    public void initProgram() {
        // Resetting mvpMatrix means a non-zero rotation needs onSurfaceChanged again after this.
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.setIdentityM(texMatrix, 0);
        // Uploads the static coordinate arrays as they stand now, so updateCrop must run before
        // this to take effect.
        createVBO(GlUtil.createFloatBuffer(vertexCoords), GlUtil.createFloatBuffer(textureCoords));

        // Position y is negated before and after the MVP multiply, which reverses the direction of
        // a z rotation in mvpMatrix while leaving orthoM scaling unchanged; texture coordinates
        // pass through the SurfaceTexture transform.
        String vertexShader =
                "uniform mat4 uMVPMatrix;\n"
                        + "uniform mat4 uTexMatrix;\n"
                        + "attribute vec2 aPosition;\n"
                        + "attribute vec2 aTextureCoord;\n"
                        + "varying vec2 vTextureCoord;\n"
                        + "void main() {\n"
                        + "    vec4 vCoord = vec4(aPosition.x, -aPosition.y, 1.0, 1.0);\n"
                        + "    vec4 tCoord = vec4(aTextureCoord.x, aTextureCoord.y, 1.0, 1.0);\n"
                        + "    vec4 t = uMVPMatrix * vCoord;\n"
                        + "    gl_Position = vec4(t.x, -t.y, t.z, t.w);\n"
                        + "    vTextureCoord = (uTexMatrix * tCoord).xy;\n"
                        + "}\n";
        // samplerExternalOES needs the GL_OES_EGL_image_external extension, matching the
        // GL_TEXTURE_EXTERNAL_OES binding used for the texture.
        String fragmentShader =
                "#extension GL_OES_EGL_image_external : require\n"
                        + "precision mediump float;\n"
                        + "varying vec2 vTextureCoord;\n"
                        + "uniform samplerExternalOES sTexture;\n"
                        + "void main() {\n"
                        + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                        + "}\n";

        vertexShaderId = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        fragmentShaderId = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        programId = GlUtil.createProgram(vertexShaderId, fragmentShaderId);

        // Locations are cached in fields that onDrawFrame and disableDrawState use on every frame.
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        GlUtil.checkLocation(positionLocation, "aPosition");
        textureCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        GlUtil.checkLocation(textureCoordLocation, "aTextureCoord");
        mvpMatrixLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
        GlUtil.checkLocation(mvpMatrixLocation, "uMVPMatrix");
        texMatrixLocation = GLES20.glGetUniformLocation(programId, "uTexMatrix");
        GlUtil.checkLocation(texMatrixLocation, "uTexMatrix");
    }

    public void release() {
        GLES20.glDetachShader(programId, vertexShaderId);
        GLES20.glDeleteShader(vertexShaderId);
        GLES20.glDetachShader(programId, fragmentShaderId);
        GLES20.glDeleteShader(fragmentShaderId);
        GLES20.glDeleteProgram(programId);
        // Deletes the VBO and texture after the program, then -1 guards the texture against a
        // second delete.
        deleteGlObjects(oesTextureId);
        oesTextureId = -1;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        if (surface != null) {
            surface.release();
        }
        if (fboControl != null) {
            fboControl.release();
        }
        if (fboRender != null) {
            fboRender.release();
        }
        if (yuvRender != null) {
            yuvRender.release();
        }

        if (watermarkRender != null) {
            watermarkRender.release();
        }
        if (screenHideRender != null) {
            screenHideRender.release();
        }
        captureListener = null;
    }

    public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
        frameListener = listener;
    }

    public Surface getSurface() {
        return surface;
    }

    public float[] getTexMatrix() {
        return texMatrix;
    }

    public int getTextureId() {
        return oesTextureId;
    }

    /**
     * Minification NEAREST, magnification LINEAR, edges clamped, as external textures allow only
     * clamp-to-edge wrapping; the texture stays bound to the external target on return.
     */
    public int createOesTexture() {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GlUtil.checkGlError("glGenTextures");
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        GlUtil.checkGlError("glBindTexture " + texture[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GlUtil.checkGlError("glTexParameter");
        return texture[0];
    }

    public void createVBO(FloatBuffer vertexBuffer, FloatBuffer texBuffer) {
        CLog.i(TAG, "createVBO");
        int[] buffers = new int[1];
        GLES20.glGenBuffers(1, buffers, 0);
        vboId = buffers[0];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboId);
        // Room for both arrays back to back: 8 position floats then 8 texture floats at 4 bytes
        // each, 64 bytes, with texture coordinates starting at byte 32.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexCoords.length * 4 + textureCoords.length * 4, null, GLES20.GL_STATIC_DRAW);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, vertexCoords.length * 4, vertexBuffer);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, vertexCoords.length * 4, textureCoords.length * 4, texBuffer);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public void enableVertexAttribs(int positionLocation, int textureCoordLocation) {
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(textureCoordLocation);
        // Stride 8 is two floats per vertex within each block; the texture pointer starts at the
        // offset where createVBO placed textureCoords. vboId must be bound first, as onDrawFrame
        // does.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8, vertexCoords.length * 4);
    }

    public void deleteGlObjects(int texId) {
        // glFlush submits pending commands before deletion; a negative texId skips the texture.
        GLES20.glFlush();
        int[] buffers = new int[1];
        if (vboId != -1) {
            buffers[0] = vboId;
            GLES20.glDeleteBuffers(1, buffers, 0);
        }
        if (texId >= 0) {
            buffers[0] = texId;
            GLES20.glDeleteTextures(1, buffers, 0);
        }
    }

    public void setScreenHideBitmap(Bitmap bitmap) {
        // Any earlier hide render is released first. If screenHidden is still true, no new one is
        // created, so clearScreenHide must run before another bitmap can be installed.
        if (screenHideRender != null) {
            screenHideRender.release();
            screenHideRender = null;
        }
        CLog.i(TAG, "setScreenHideBitmap " + screenHidden);
        if (!screenHidden) {
            screenHidden = true;
            screenHideRender = new ScreenHideRender(videoWidth, videoHeight, rotation);
            screenHideRender.setHideBitmap(bitmap);
        }
    }

    public void clearScreenHide() {
        // Only lowers the flag; screenHideRender stays allocated until the next
        // setScreenHideBitmap or release.
        screenHidden = false;
    }

    public void disableFbo() {
        // Must precede onSurfaceCreated, the only place fboEnabled is read.
        fboEnabled = false;
    }

    public boolean isScreenHidden() {
        return screenHidden;
    }

    public void setCaptureListener(IScreenCaptureCallbackListener listener) {
        this.captureListener = listener;
        useYuvTransform = true;
    }

    public void enableWatermark(Bitmap bitmap, Rect rect, float marginRatio, float sizeWidthRatio, int shapeNum) {
        CLog.i(TAG, "enableWatermark");
        // Each call replaces watermarkRender with one built at the video size and rotation.
        watermarkRender = new WatermarkRender(videoWidth, videoHeight, rotation);
        watermarkRender.setWatermark(bitmap, rect, marginRatio, sizeWidthRatio, shapeNum);
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void updateCrop(boolean mirrored) {
        this.mirrored = mirrored;
        // Cropping applies only when CaptureSizeUtils reports portrait and no forced ratio.
        useCropping = CaptureSizeUtils.isPortrait() && !CaptureSizeUtils.isForceRatio();
        if ((rotation == 90 || rotation == 270) && useCropping && !mirrored) {
            captureSize = CaptureSizeUtils.calculateRotationSize(true, mimeType);

            // Fraction trimmed from each side of the texture width. Example: videoWidth 1920 and
            // captureSize[0] 540 give (1920-540)/2/1920 = 0.359, so s runs from 0.359 to 0.641.
            float textureCutRatio = (videoWidth - captureSize[0]) / 2.0f / (float) videoWidth;
            textureCoords = new float[]{
                    textureCutRatio, 0f,
                    1f - textureCutRatio, 0f,
                    textureCutRatio, 1f,
                    1f - textureCutRatio, 1f};

            // Same example with videoHeight 1080: 1920/1080*540 = 960, then (1080-960)/1080 =
            // 0.111.
            float verticalCutRatio = (videoHeight - videoWidth / (float) videoHeight * captureSize[0]) / (float) videoHeight;

            // The x edges move in by verticalCutRatio, to -0.889 and 0.889 in the example, since
            // -1f - -verticalCutRatio equals -1 + verticalCutRatio.
            vertexCoords = new float[]{
                    -1f - -verticalCutRatio, -1f,
                    1f - verticalCutRatio, -1f,
                    -1f - -verticalCutRatio, 1f,
                    1f - verticalCutRatio, 1f
            };
            CLog.i(TAG, "====textureCutRatio==" + textureCutRatio + "=====vertexCutRatio==== ========remain====  " + verticalCutRatio);

        } else if (mirrored) {
            // Mirrored 90 or 270 without cropping trims the texture the same way, using
            // calculateRotationSize(false, ...), and keeps the full quad.
            if (rotation == 90 || rotation == 270) {
                if (!useCropping) {
                    captureSize = CaptureSizeUtils.calculateRotationSize(false, mimeType);
                    float textureCutRatio = (videoWidth - captureSize[0]) / 2.0f / (float) videoWidth;
                    textureCoords = new float[]{
                            textureCutRatio, 0f,
                            1f - textureCutRatio, 0f,
                            textureCutRatio, 1f,
                            1f - textureCutRatio, 1f};
                    CLog.i(TAG, "====textureCutRatio==" + textureCutRatio);
                    vertexCoords = new float[]{
                            -1f, -1f,
                            1f, -1f,
                            -1f, 1f,
                            1f, 1f};
                } else {
                    textureCoords = new float[]{
                            0f, 0f,
                            1f, 0f,
                            0f, 1f,
                            1f, 1f};
                    vertexCoords = new float[]{
                            -1f, -1f,
                            1f, -1f,
                            -1f, 1f,
                            1f, 1f};
                }
            } else {
                // Other mirrored rotations restore the full texture and quad.
                textureCoords = new float[]{
                        0f, 0f,
                        1f, 0f,
                        0f, 1f,
                        1f, 1f};
                vertexCoords = new float[]{
                        -1f, -1f,
                        1f, -1f,
                        -1f, 1f,
                        1f, 1f};
            }
        } else {
            // Non-mirrored cases that don't crop also restore the full texture and quad.
            textureCoords = new float[]{
                    0f, 0f,
                    1f, 0f,
                    0f, 1f,
                    1f, 1f};
            vertexCoords = new float[]{
                    -1f, -1f,
                    1f, -1f,
                    -1f, 1f,
                    1f, 1f};
        }
        // captureSize keeps its earlier value when the branch taken did not assign it.
        CLog.i(TAG, "MirrorTextureRender " + videoWidth + " " + videoHeight + "  mRotation: " + rotation + "  verticalSize " + captureSize);
    }
}

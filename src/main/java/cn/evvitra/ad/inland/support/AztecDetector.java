/*
 * Locates an Aztec symbol in a binary image and samples it into a square module grid, keeping each
 * step's findings in mutable fields. detect sets the order: getMatrixCenter estimates the
 * bull's-eye center, getBullsEyeCorners walks its rings and sets nbCenterLayers and compact, and
 * extractParameters reads the bits around the bull's-eye and sets shift, nbLayers and
 * nbDataBlocks. Only after that can getDimension, sampleGrid and getMatrixCornerPoints size the
 * symbol. Because every step writes shared fields, concurrent calls on one instance overwrite each
 * other's results.
 */
package cn.evvitra.ad.inland.support;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class AztecDetector {
    /**
     * Twelve-bit words that getRotation compares against the packed corner bits; the index of the
     * first close match becomes the rotation.
     */
    public static final int[] orientationPatterns = new int[]{3808, 476, 2107, 1799};
    public final BitMatrix image;
    /**
     * Set by getBullsEyeCorners: true when five center rings are found, false for seven.
     */
    public boolean compact;
    /**
     * Both counts are decoded by extractParameters and stored one above the encoded value.
     */
    public int nbLayers;
    public int nbDataBlocks;
    /**
     * Ring count left by getBullsEyeCorners, 5 or 7 after success; twice this value is the
     * bull's-eye side in modules, which extractParameters and sampleGrid both use.
     */
    public int nbCenterLayers;
    /**
     * Rotation from getRotation; selects which sampled side and which bull's-eye corner comes
     * first.
     */
    public int shift;

    public AztecDetector(BitMatrix image) {
        this.image = image;
    }

    public static float pointDistance(Point point1, Point point2) {
        return MathUtils.distanceInt(point1.getX(), point1.getY(), point2.getX(), point2.getY());
    }

    public static float resultPointDistance(ResultPoint a, ResultPoint b) {
        return MathUtils.distance(a.getX(), a.getY(), b.getX(), b.getY());
    }

    /**
     * Scales both diagonals of a quadrilateral about their own midpoints so a square of side
     * oldSide becomes one of side newSide, keeping corner order with 0/2 and 1/3 opposite. The
     * factor newSide / (2 * oldSide) is applied to the full diagonal, which equals newSide /
     * oldSide on the half-diagonal: going from 7 to 10 the factor is 10/14, so a corner 7 units
     * from the midpoint ends up 10 units from it.
     */
    public static ResultPoint[] expandSquare(ResultPoint[] cornerPoints, int oldSide, int newSide) {
        float ratio = (float) newSide / (2.0F * (float) oldSide);
        float dx = cornerPoints[0].getX() - cornerPoints[2].getX();
        float dy = cornerPoints[0].getY() - cornerPoints[2].getY();
        float centerx = (cornerPoints[0].getX() + cornerPoints[2].getX()) / 2.0F;
        float centery = (cornerPoints[0].getY() + cornerPoints[2].getY()) / 2.0F;
        ResultPoint result0 = new ResultPoint(centerx + ratio * dx, centery + ratio * dy);
        ResultPoint result2 = new ResultPoint(centerx - ratio * dx, centery - ratio * dy);
        dx = cornerPoints[1].getX() - cornerPoints[3].getX();
        dy = cornerPoints[1].getY() - cornerPoints[3].getY();
        centerx = (cornerPoints[1].getX() + cornerPoints[3].getX()) / 2.0F;
        centery = (cornerPoints[1].getY() + cornerPoints[3].getY()) / 2.0F;
        ResultPoint result1 = new ResultPoint(centerx + ratio * dx, centery + ratio * dy);
        ResultPoint result3 = new ResultPoint(centerx - ratio * dx, centery - ratio * dy);
        return new ResultPoint[]{result0, result1, result2, result3};
    }

    /**
     * Runs Reed-Solomon correction over the packed mode message and returns its data part.
     * rawParms holds 4-bit words with the first word in the highest nibble: 7 words for compact
     * and 10 for full, of which the first 2 or 4 are data and the remaining 5 or 6 are check
     * words. A failed correction becomes NotFoundException. The data words are joined back high
     * nibble first, giving 8 bits for compact and 16 for full, and the decoder's return value is
     * kept as ecc.
     */
    public static AztecDetector.DecodedBits correctParams(long rawParms, boolean compact) throws NotFoundException {
        int codewordSize = compact ? 7 : 10;
        int dataCodewords = compact ? 2 : 4;
        int flippedBits = codewordSize - dataCodewords;
        int[] correctedParms = new int[codewordSize];

        // Fill from the end because the lowest nibble of rawParms is the last word.
        for(int i = codewordSize - 1; i >= 0; --i) {
            correctedParms[i] = (int)rawParms & 15;
            rawParms >>= 4;
        }

        int ecc;

        try {
            ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GaloisField.AZTEC_PARAM);
            ecc = rsDecoder.decode(correctedParms, flippedBits);
        } catch (ReedSolomonException e) {
            throw NotFoundException.getNotFoundInstance();
        }

        int data = 0;
        for(int i = 0; i < dataCodewords; ++i) {
            data = (data << 4) + correctedParms[i];
        }

        return new AztecDetector.DecodedBits(data, ecc);
    }

    /**
     * Finds how the symbol is turned from the corner modules of the four sampled sides. Each side
     * contributes its top two bits and its bit 0, three bits per side packed in side order into 12
     * bits. The method returns the first pattern index that differs in at most two bits, which
     * tolerates two misread modules. If no pattern is that close, it throws NotFoundException.
     */
    public static int getRotation(int[] sides, int length) throws NotFoundException {
        int cornerBits = 0;

        for(int side : sides) {
            // With length 10, side >> 8 keeps bits 9 and 8, which are shifted up one place and
            // joined with bit 0.
            int newBit = (side >> length - 2 << 1) + (side & 1);
            cornerBits = (cornerBits << 3) + newBit;
        }

        // Rotate right by one so the last side's bit 0 wraps to bit 11; sampleLine puts each
        // side's start in its top bits and its end in bit 0, so this makes the three modules
        // around each corner adjacent.
        cornerBits = ((cornerBits & 1) << 11) + (cornerBits >> 1);

        for(int rotation = 0; rotation < 4; ++rotation) {
            int differentBits = Integer.bitCount(cornerBits ^ orientationPatterns[rotation]);
            if (differentBits <= 2) {
                return rotation;
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Runs the full detection and returns the sampled grid, the outer corner estimate, the mode,
     * the counts and the value from extractParameters. The steps must stay in this order because
     * each later step reads fields set by an earlier one. Exceptions from the helpers pass through
     * unchecked even though none is declared.
     */
    public AztecResult detect(boolean isMirror) {
        // 1. 定位Bulls-Eye中心点
        Point pCenter = getMatrixCenter();
        
        // 2. 获取Bulls-Eye角点坐标
        ResultPoint[] bullsEyeCorners = getBullsEyeCorners(pCenter);
        
        // 3. 镜像处理（如果需要）
        if (isMirror) {
            // Swapping one diagonal pair reverses the cyclic order of the corners, as a mirrored
            // image needs.
            ResultPoint temp = bullsEyeCorners[0];
            bullsEyeCorners[0] = bullsEyeCorners[2];
            bullsEyeCorners[2] = temp;
        }

        // 4. 参数提取和透视校正
        int extraction = extractParameters(bullsEyeCorners);
        // Corners are passed starting at index shift so grid position 0 lines up with the corner
        // the rotation identified; the outer corners below are expanded from the unshifted array.
        BitMatrix bits = sampleGrid(image, bullsEyeCorners[shift % 4], 
                                   bullsEyeCorners[(shift + 1) % 4], 
                                   bullsEyeCorners[(shift + 2) % 4], 
                                   bullsEyeCorners[(shift + 3) % 4]);
        
        // 5. 计算原始轮廓点
        ResultPoint[] rawCornerPoints = getMatrixCornerPoints(bullsEyeCorners);
        
        // 6. 返回完整结果
        return new AztecResult(bits, rawCornerPoints, compact, nbDataBlocks, nbLayers, extraction);
    }

    /**
     * Reads the mode message around the bull's-eye and returns the ecc value from correctParams.
     * Every corner must round to a pixel inside the image, otherwise NotFoundException. Each side
     * is sampled as 2 * nbCenterLayers bits, the rotation is taken from their corner bits, and the
     * sides are then read starting at shift. Any exception, checked or not, leaves unchanged
     * through sneakyThrow.
     */
    public final int extractParameters(ResultPoint[] bullsEyeCorners) {
        try {
            if (isInside(bullsEyeCorners[0]) && isInside(bullsEyeCorners[1]) && isInside(bullsEyeCorners[2]) && isInside(bullsEyeCorners[3])) {
                int length = 2 * this.nbCenterLayers;
                int[] sides = new int[]{this.sampleLine(bullsEyeCorners[0], bullsEyeCorners[1], length), this.sampleLine(bullsEyeCorners[1], bullsEyeCorners[2], length), this.sampleLine(bullsEyeCorners[2], bullsEyeCorners[3], length), this.sampleLine(bullsEyeCorners[3], bullsEyeCorners[0], length)};
                this.shift = getRotation(sides, length);
                long parameterData = 0L;

                for(int i = 0; i < 4; ++i) {
                    int side = sides[(this.shift + i) % 4];
                    if (this.compact) {
                        // A compact side is 10 bits; bits 1 to 7 are message bits and bit 0 and
                        // bits 8-9 are corner bits, giving 28 bits over four sides.
                        parameterData <<= 7;
                        parameterData = (long)(parameterData + (long)((side >> 1 & 127)));
                    } else {
                        // A full side is 14 bits: bits 1-5 become the low five and bits 7-11 the
                        // high five of a 10-bit chunk, dropping bit 6 and the corner bits, for 40
                        // bits in all.
                        parameterData <<= 10;
                        parameterData = (long)(parameterData + (long)((side >> 2 & 992) + (side >> 1 & 31)));
                    }
                }

                AztecDetector.DecodedBits param = correctParams(parameterData, this.compact);
                parameterData = param.getData();

                if (this.compact) {
                    // Compact data is 8 bits: the top 2 give layers minus one and the low 6 give
                    // data blocks minus one, so 69 (01000101) means 2 layers and 6 blocks.
                    int nbDataBlocks = 6;
                    this.nbLayers = (int)(parameterData >> nbDataBlocks) + 1;
                    int dataBlocksMask = 63;
                    this.nbDataBlocks = (int)(parameterData & (long)dataBlocksMask) + 1;
                } else {
                    // Full data is 16 bits: the top 5 give layers minus one and the low 11 give
                    // data blocks minus one.
                    int nbDataBlocks = 11;
                    this.nbLayers = (int)(parameterData >> nbDataBlocks) + 1;
                    int dataBlocksMask = 2047;
                    this.nbDataBlocks = (int)(parameterData & (long)dataBlocksMask) + 1;
                }

                return param.getEcc();
            } else {
                throw NotFoundException.getNotFoundInstance();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Finds the bull's-eye by stepping out from pCenter ring by ring along the four diagonals,
     * alternating the color sought. From the third ring on, a new ring is kept only if its edge,
     * relative to the previous one and scaled by n/(n+2), lies within 0.75 to 1.25 and its border
     * is one solid color; the first failure ends the loop. The count must then be 5 or 7,
     * otherwise NotFoundException, which also covers eight rings all passing. The last accepted
     * corners, moved half a pixel outward, span side 2n-3 and are expanded to side 2n.
     */
    public final ResultPoint[] getBullsEyeCorners(Point pCenter) {
        try {
            Point pina = pCenter;
            Point pinb = pCenter;
            Point pinc = pCenter;
            Point pind = pCenter;
            boolean color = true;

            // The field itself is the loop counter, so it keeps the ring count at which the loop
            // stopped.
            for(this.nbCenterLayers = 1; this.nbCenterLayers < 9; ++this.nbCenterLayers) {
                Point pouta = this.getFirstDifferent(pina, color, 1, -1);
                Point poutb = this.getFirstDifferent(pinb, color, 1, 1);
                Point poutc = this.getFirstDifferent(pinc, color, -1, 1);
                Point poutd = this.getFirstDifferent(pind, color, -1, -1);

                if (this.nbCenterLayers > 2) {
                    double q = (double)(pointDistance(poutd, pouta) * (float)this.nbCenterLayers / (pointDistance(pind, pina) * (float)(this.nbCenterLayers + 2)));
                    if (q < 0.75D || q > 1.25D || !this.isWhiteOrBlackRectangle(pouta, poutb, poutc, poutd)) {
                        break;
                    }
                }

                pina = pouta;
                pinb = poutb;
                pinc = poutc;
                pind = poutd;
                color = !color;
            }

            if (this.nbCenterLayers != 5 && this.nbCenterLayers != 7) {
                throw NotFoundException.getNotFoundInstance();
            } else {
                this.compact = this.nbCenterLayers == 5;
                ResultPoint pinax = new ResultPoint(pina.getX() + 0.5F, pina.getY() - 0.5F);
                ResultPoint pinbx = new ResultPoint(pinb.getX() + 0.5F, pinb.getY() + 0.5F);
                ResultPoint pincx = new ResultPoint(pinc.getX() - 0.5F, pinc.getY() + 0.5F);
                ResultPoint pindx = new ResultPoint(pind.getX() - 0.5F, pind.getY() - 0.5F);
                return expandSquare(new ResultPoint[]{pinax, pinbx, pincx, pindx}, 2 * this.nbCenterLayers - 3, 2 * this.nbCenterLayers);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Classifies the pixels on the segment from→to: 1 when it is mostly black, -1 when mostly
     * white, and 0 when it is mixed or the points coincide. It takes floor(distance) unit steps,
     * counts pixels unlike the start pixel and divides by distance; a share of at most 0.1 means
     * mostly like the start, and at least 0.9 means mostly unlike it. For example, a white start
     * with 19 differing pixels over 20 gives 0.95, so the segment counts as black and 1 is
     * returned.
     */
    public final int checkEdgeColor(Point from, Point to) {
        float distance = pointDistance(from, to);
        if (distance == 0.0F) {
            return 0;
        } else {
            float dx = (float)(to.getX() - from.getX()) / distance;
            float dy = (float)(to.getY() - from.getY()) / distance;
            float x = from.getX();
            float y = from.getY();
            boolean fromBlack = this.image.get(from.getX(), from.getY());
            int length = (int)Math.floor(distance);
            int differentCount = 0;

            for(int i = 0; i < length; ++i) {
                if (this.image.get(MathUtils.round(x), MathUtils.round(y)) != fromBlack) {
                    ++differentCount;
                }
                x += dx;
                y += dy;
            }

            float d = (float)differentCount / distance;
            if (d <= 0.1F || d >= 0.9F) {
                boolean closeToBlack = d <= 0.1F;
                return closeToBlack == fromBlack ? 1 : -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Symbol side in modules from nbLayers, valid only after extractParameters. Compact uses
     * 4L+11, so 2 layers give 19. Full uses 4L+15 plus 2 for each whole 15 in 2L+6, so 5 layers
     * give 20+2+15 = 37.
     */
    public final int getDimension() {
        return this.compact ? 4 * this.nbLayers + 11 : 4 * this.nbLayers + 2 * ((2 * this.nbLayers + 6) / 15) + 15;
    }

    /**
     * Walks from init diagonally by (dx, dy) while pixels stay in bounds and equal color, steps
     * back to the last match, then slides along x and then along y to the end of that run. The
     * result is the last matching point reached; it is init itself when neither init's neighbours
     * nor init match.
     */
    public final Point getFirstDifferent(Point init, boolean color, int dx, int dy) {
        int x = init.getX() + dx;

        int y;
        for(y = init.getY() + dy; this.isValid(x, y) && this.image.get(x, y) == color; y += dy) {
            x += dx;
        }

        x -= dx;
        y -= dy;

        while(this.isValid(x, y) && this.image.get(x, y) == color) {
            x += dx;
        }

        x -= dx;

        while(this.isValid(x, y) && this.image.get(x, y) == color) {
            y += dy;
        }

        y -= dy;
        return new Point(x, y);
    }

    /**
     * Estimates the bull's-eye center in two rounds, each averaging four corner points and
     * rounding. Round one runs PatternFinder on the whole image. If that throws NotFoundException,
     * it instead walks out from a 14-pixel square around the image middle, following white (false)
     * pixels along each diagonal. Round two repeats this around the first estimate, using a
     * PatternFinder built from 15 and that center, so the second answer refines the first.
     */
    public final Point getMatrixCenter() {
        ResultPoint pointA;
        ResultPoint pointB;
        ResultPoint pointC;
        ResultPoint pointD;

        try {
            ResultPoint[] cornerPoints = (new PatternFinder(this.image)).detect();
            pointA = cornerPoints[0];
            pointB = cornerPoints[1];
            pointC = cornerPoints[2];
            pointD = cornerPoints[3];
        } catch (NotFoundException e) {
            int cx = this.image.getWidth() / 2;
            int cy = this.image.getHeight() / 2;
            pointA = this.getFirstDifferent(new Point(cx + 7, cy - 7), false, 1, -1).toResultPoint();
            pointB = this.getFirstDifferent(new Point(cx + 7, cy + 7), false, 1, 1).toResultPoint();
            pointC = this.getFirstDifferent(new Point(cx - 7, cy + 7), false, -1, 1).toResultPoint();
            pointD = this.getFirstDifferent(new Point(cx - 7, cy - 7), false, -1, -1).toResultPoint();
        }

        int cx = MathUtils.round((pointA.getX() + pointD.getX() + pointB.getX() + pointC.getX()) / 4.0F);
        int cy = MathUtils.round((pointA.getY() + pointD.getY() + pointB.getY() + pointC.getY()) / 4.0F);

        ResultPoint pointA2;
        ResultPoint pointB2;
        ResultPoint pointC2;
        ResultPoint pointD2;

        try {
            PatternFinder finder = new PatternFinder(this.image, 15, cx, cy);
            ResultPoint[] cornerPoints = finder.detect();
            pointA2 = cornerPoints[0];
            pointB2 = cornerPoints[1];
            pointC2 = cornerPoints[2];
            pointD2 = cornerPoints[3];
        } catch (NotFoundException e) {
            pointA2 = this.getFirstDifferent(new Point(cx + 7, cy - 7), false, 1, -1).toResultPoint();
            pointB2 = this.getFirstDifferent(new Point(cx + 7, cy + 7), false, 1, 1).toResultPoint();
            pointC2 = this.getFirstDifferent(new Point(cx - 7, cy + 7), false, -1, 1).toResultPoint();
            pointD2 = this.getFirstDifferent(new Point(cx - 7, cy - 7), false, -1, -1).toResultPoint();
        }

        cx = MathUtils.round((pointA2.getX() + pointD2.getX() + pointB2.getX() + pointC2.getX()) / 4.0F);
        cy = MathUtils.round((pointA2.getY() + pointD2.getY() + pointB2.getY() + pointC2.getY()) / 4.0F);
        return new Point(cx, cy);
    }

    /**
     * The bull's-eye square of side 2 * nbCenterLayers is scaled up to getDimension modules, so
     * this needs extractParameters first.
     */
    public final ResultPoint[] getMatrixCornerPoints(ResultPoint[] bullsEyeCorners) {
        return expandSquare(bullsEyeCorners, 2 * this.nbCenterLayers, this.getDimension());
    }

    /**
     * Maps the four image points onto the central square of a dimension-by-dimension grid, running
     * from dimension/2 - n to dimension/2 + n, and the sampler extends that mapping over the whole
     * symbol. For a compact symbol with 2 layers, dimension is 19 and n is 5, so the square runs
     * from 4.5 to 14.5. The image parameter is read, not the field.
     */
    public final BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomRight, ResultPoint bottomLeft) {
        GridSampler sampler = GridSampler.getInstance();
        int dimension = this.getDimension();
        float low = (float)dimension / 2.0F - (float)this.nbCenterLayers;
        float high = (float)dimension / 2.0F + (float)this.nbCenterLayers;
        return sampler.sampleGrid(image, dimension, dimension, low, low, high, low, high, high, low, high, topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(), bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY());
    }

    /**
     * Checks that the ring through the four corners is one color all round. Each corner is moved 3
     * pixels inward on both axes and clamped to the image, so the edges are tested just inside the
     * ring. The edge p4→p1 sets the expected color and the other three edges must match it; a
     * mixed first edge fails at once.
     */
    public final boolean isWhiteOrBlackRectangle(Point p1, Point p2, Point p3, Point p4) {
        p1 = new Point(Math.max(0, p1.getX() - 3), Math.min(this.image.getHeight() - 1, p1.getY() + 3));
        p2 = new Point(Math.max(0, p2.getX() - 3), Math.max(0, p2.getY() - 3));
        p3 = new Point(Math.min(this.image.getWidth() - 1, p3.getX() + 3), Math.max(0, Math.min(this.image.getHeight() - 1, p3.getY() - 3)));
        p4 = new Point(Math.min(this.image.getWidth() - 1, p4.getX() + 3), Math.min(this.image.getHeight() - 1, p4.getY() + 3));
        int cInit = this.checkEdgeColor(p4, p1);
        if (cInit == 0) {
            return false;
        } else {
            int c = this.checkEdgeColor(p1, p2);
            if (c != cInit) {
                return false;
            } else {
                c = this.checkEdgeColor(p2, p3);
                if (c != cInit) {
                    return false;
                } else {
                    c = this.checkEdgeColor(p3, p4);
                    return c == cInit;
                }
            }
        }
    }

    /**
     * Reads size equally spaced samples from p1 toward p2, spaced distance/size apart, so the last
     * sample falls one module short of p2. The first sample goes into the highest bit: with size
     * 10, a black pixel at p1 sets bit 9.
     */
    public final int sampleLine(ResultPoint p1, ResultPoint p2, int size) {
        int result = 0;
        float d = resultPointDistance(p1, p2);
        float moduleSize = d / (float)size;
        float px = (float)p1.getX();
        float py = (float)p1.getY();
        float dx = moduleSize * (float)(p2.getX() - p1.getX()) / d;
        float dy = moduleSize * (float)(p2.getY() - p1.getY()) / d;

        for(int i = 0; i < size; ++i) {
            if (this.image.get(MathUtils.round(px + (float)i * dx), MathUtils.round(py + (float)i * dy))) {
                result |= 1 << size - i - 1;
            }
        }

        return result;
    }

    public final boolean isValid(int x, int y) {
        return x >= 0 && x < this.image.getWidth() && y >= 0 && y < this.image.getHeight();
    }

    /**
     * The point is rounded before the bounds test, so coordinates down to -0.5 still count as
     * inside.
     */
    public final boolean isInside(ResultPoint pt) {
        return this.isValid(MathUtils.round(pt.getX()), MathUtils.round(pt.getY()));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Pairs the corrected mode data with the value correctParams received from the decoder.
     */
    public static final class DecodedBits {
        public final int data;
        public final int ecc;

        public DecodedBits(int data, int ecc) {
            this.data = data;
            this.ecc = ecc;
        }

        public int getData() {
            return this.data;
        }

        public int getEcc() {
            return this.ecc;
        }
    }

    /**
     * Integer pixel position used by the ring walks; toResultPoint converts it to float
     * coordinates.
     */
    public static final class Point {
        public final int x;
        public final int y;

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }


        public int getX() {
            return this.x;
        }

        public int getY() {
            return this.y;
        }

        public ResultPoint toResultPoint() {
            return new ResultPoint((float)this.x, (float)this.y);
        }

        @Override
        public String toString() {
            return "<" + this.x + ' ' + this.y + '>';
        }
    }
}

/*
 * Lazily created singleton that builds a CoverGroup preloaded with loading, controller, completion
 * and error covers under fixed string keys.
 */
package unnamed;

import android.content.Context;

public class CoverFactory {

    private static CoverFactory instance;

    private CoverFactory(){}

    public static CoverFactory getInstance(){
        if(null == instance){
            synchronized (CoverFactory.class){
                if(null == instance){
                    instance = new CoverFactory();
                }
            }
        }
        return instance;
    }

    public CoverGroup createCoverGroup(Context context){
        return createCoverGroup(context, null);
    }

    /**
     * Each call builds new cover instances bound to the given context. The gesture cover is added
     * separately by PlayerCoverController.showCover under gesture_cover.
     */
    public CoverGroup createCoverGroup(Context context, CoverEventListener listener){
        CoverGroup coverGroup = new CoverGroup(listener);
        coverGroup.addCover("loading_cover", new LoadingCover(context));
        coverGroup.addCover("controller_cover", new ControllerCover(context));
        coverGroup.addCover("complete_cover", new CoverCompletePlugin(context));
        coverGroup.addCover("error_cover", new CoverErrorPlugin(context));
        return coverGroup;
    }
}

/*
 * Maps a jump type string to the formatter that serializes that kind of model, using the same type
 * names JumpModelParser switches on.
 */
package unnamed;

public class PushBuilderFactory {

    /**
     * Returns a raw LabelFormatter, so the caller must pass the model class that pairs with the
     * type; a mismatch fails only inside format with ClassCastException. Null and any unknown or
     * differently cased string get the default formatter.
     */
    public static final LabelFormatter forType(String type) {
        if ("web".equals(type)) {
            return new WebPushBuilder();
        } else if ("movie".equals(type)) {
            return new MoviePushBuilder();
        } else if ("app".equals(type)) {
            return new AppPushBuilder();
        } else if ("actor".equals(type)) {
            return new ActorPushBuilder();
        } else if ("topic".equals(type)) {
            return new TopicPushBuilder();
        } else if ("activity".equals(type)) {
            return new ActivityPushBuilder();
        } else if ("tvMember".equals(type)) {
            return new TvMemberPushBuilder();
        } else if ("tvUserInfo".equals(type)) {
            return new TvUserInfoPushBuilder();
        } else {
            return new DefaultPushBuilder();

        }
    }
}

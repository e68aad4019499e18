// Stand-in for q.rorbin:badgeview's Badge (the badge type that QBadgeView, the stand-in beside
// it, is), which this registry does not serve. Only the members the app calls.
package q.rorbin.badgeview;

public interface Badge {

    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeGravity(int gravity);

    Badge setBadgePadding(float padding, boolean isDpValue);

    /** Hides the badge (animate: with the library's drop animation, which this stand-in does not draw). */
    void hide(boolean animate);
}

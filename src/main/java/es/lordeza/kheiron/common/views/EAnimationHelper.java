/*
 * Lists the transitions AnimationHelper applies, each tied to a string key that fromValue matches
 * exactly; UP's key is "top".
 */
package es.lordeza.kheiron.common.views;

public enum EAnimationHelper
{
    NONE("none"), LEFT("left"), RIGHT("right"), UP("top"), DOWN("down"), FADING("fading") ;

	private final String value;

    EAnimationHelper(String value)
    { this.value = value; }

    public String value()
    { return value; }

    public static EAnimationHelper fromValue(String v)
    {
        for (EAnimationHelper c : EAnimationHelper.values())
        {
            if (c.value.equals(v))
            {return c;}
        }
        // Unknown or null keys both end here.
        throw new IllegalArgumentException(v);
    }

}

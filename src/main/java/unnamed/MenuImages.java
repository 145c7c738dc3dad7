package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The menu's background and title pictures, loaded by GameImages.loadImages.
 */
public final class MenuImages
{

    /**
     * Either may be null, and Menu then draws without it.
     */
    public static Image menuImage;
    public static Image titleImage;
}

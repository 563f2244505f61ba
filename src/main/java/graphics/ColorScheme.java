package graphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;
import java.awt.TextComponent;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Sets the color scheme of the applications.
 */
public class ColorScheme
{
	// Default color scheme
	public static Color BACKGROUND = SystemColor.control;
	/**
	 * TEXTTEXTCOLOR is used as the system gives it: it is neither made opaque nor checked for
	 * black below.
	 */
	public static Color HIGHLIGHT = SystemColor.controlHighlight;
	public static Color TEXTCOLOR = SystemColor.controlText;
	public static Color TEXTTEXTCOLOR = SystemColor.textText;
	public static Color NORMALBORDER = SystemColor.controlDkShadow;
	public static Color DARKBORDER = SystemColor.controlDkShadow;
	public static Color LIGHTBORDER = SystemColor.controlShadow;
	public static Color TEXTBACKGROUND = SystemColor.text; //For scrollable TextFields

	// Make the system colors opaque
	static
	{
		// Static blocks run in text order, so the black checks below see these opaque values.
		BACKGROUND = makeOpaque(BACKGROUND);
		HIGHLIGHT = makeOpaque(HIGHLIGHT);
		TEXTCOLOR = makeOpaque(TEXTCOLOR);
		NORMALBORDER = makeOpaque(NORMALBORDER);
		DARKBORDER = makeOpaque(DARKBORDER);
		LIGHTBORDER = makeOpaque(LIGHTBORDER);
		TEXTBACKGROUND = makeOpaque(TEXTBACKGROUND);
	}

	// Replace colors that came out black with defaults
	static
	{
		// Only the RGB bits are compared; a black system colour is treated as unset.
		if ((BACKGROUND.getRGB()&0x00FFFFFF) == 0)
		{
			BACKGROUND = Color.lightGray;
		}
		// Falls back to BACKGROUND, which has already been replaced above if it was black.
		if ((TEXTBACKGROUND.getRGB()&0x00FFFFFF) == 0)
		{
			TEXTBACKGROUND = BACKGROUND;
		}
		// Highlight is also replaced when it equals the background, so it stays visible against
		// it.
		if ((HIGHLIGHT.getRGB()&0x00FFFFFF) == 0 || HIGHLIGHT.getRGB() == BACKGROUND.getRGB())
		{
			HIGHLIGHT = Color.white;
		}
		if ((TEXTCOLOR.getRGB()&0x00FFFFFF) == 0)
		{
			TEXTCOLOR = Color.black;
		}
		if ((NORMALBORDER.getRGB()&0x00FFFFFF) == 0)
		{
			// A black NORMALBORDER also resets DARKBORDER, even when DARKBORDER was not black
			// itself.
			NORMALBORDER = Color.black;
            DARKBORDER = Color.darkGray;
		}
		if ((LIGHTBORDER.getRGB()&0x00FFFFFF) == 0)
		{
			LIGHTBORDER = Color.lightGray;
		}
	}

	/**
	 * Return colors intended to represent information such as warning, trouble, and normal
	 */
	public static Color TROUBLE = null;
	public static Color WARNING = null;
	public static Color NORMAL = null;

	/** Get the above colors from the resource bundle **/
	static
	{
		// Class initialization fails if the bundle or any of the three keys is missing. Each value
		// must be a Color.
		ResourceBundle messages= ResourceBundle.getBundle("graphics.DefaultMessageCatalog", Locale.getDefault());
		Color c = (Color) messages.getObject("COLOR_TROUBLE");
		TROUBLE = (c != null) ? c : Color.red;
		c = (Color) messages.getObject("COLOR_WARNING");
		WARNING = (c != null) ? c : Color.yellow;
		c = (Color) messages.getObject("COLOR_NORMAL");
		NORMAL = (c != null) ? c : Color.green;
	}

	/**
	 * Makes the input color opaque, and returns it
	 * @param c the input color
	 * @return an opaque representation of c
	 */
	public static final Color makeOpaque(Color c)
	{
		// For example, 0x00336699 becomes 0xFF336699. On failure, the input is returned with its
		// alpha unchanged.
		int rgb = c.getRGB() | 0xFF000000; // Set the alpha bits
		Color answer = new Color(rgb);
		if (answer != null && answer.getRGB() == rgb)
			return answer; // Made an opaque color

		System.out.print("Can't make opaque ");
		printColor(c);
		return c; // Don't know what else to do
	}

	/**
	 * Makes the reverse-color of the input color
	 * @param orig the input color
	 * @param reverse the color to xor with
	 * @return the xor of orig and reverse
	 */
	public static final Color xorColor(Color orig,Color reverse)
	{
		// ^ binds tighter than |, so the colours are XORed first and then forced opaque. For
		// example, 0xFFFFFFFF ^ 0xFF00FF00 | 0xFF000000 gives 0xFFFF00FF.
		int rgb = orig.getRGB() ^ reverse.getRGB() | 0xFF000000; // Set the alpha bits
		Color c = new Color(rgb);
		if (c != null && c.getRGB() == rgb)
			return c; // Made the reverse color

		System.out.print("Can't make the reverse-opaque ");
		printColor(orig);

		// Falls back to the bare RGB value without alpha bits.
		rgb = rgb & 0x00FFFFFF;
		c = new Color(rgb);
		if (c != null && c.getRGB() == rgb)
			return c;

		System.out.print("Can't make the reverse color ");
		return orig; // Don't know what else to do
	}

	/**
	 * Prints the RGB value of the input color
	 * @param c the input color
	 */
	public static final void printColor(Color c)
	{
		System.out.println(colorToString(c));
	}

	public static final String colorToString(Color c)
	{
		// A null colour yields "Color =null".
		if (c==null) return new String("Color ="+c);
		int rgb = c.getRGB();
		// Prints alpha, red, green and blue. Alpha uses >>> so it shows 0 to 255 instead of a
		// negative number.
		String s = new String("Color "+ c +" = ("+
								((rgb&0xFF000000)>>>24)+","+
								((rgb&0x00FF0000) >> 16)+","+
								((rgb&0x0000FF00) >> 8)+","+
								(rgb&0x000000FF)+")");
		return new String(s);
	}

	/**
	 * Sets the colors of the input component to conform with the default color scheme
	 * @param cmp a component to set color scheme
	 * @param frameRequired whether to use a darker background
	 */
	public static final void initTextColors(Component cmp, boolean frameRequired)
	{
		// Read-only text components take the control background. Every other component starts from
		// TEXTBACKGROUND.
		Color bg = TEXTBACKGROUND;
		if (cmp instanceof TextComponent && !((TextComponent) cmp).isEditable())
			bg = BACKGROUND;

		// frameRequired darkens whichever background was chosen.
		if (frameRequired)
			cmp.setBackground(bg.darker());
		else
			cmp.setBackground(bg);

		// Only editable text components use TEXTTEXTCOLOR; everything else uses TEXTCOLOR.
		if (cmp instanceof TextComponent && ((TextComponent) cmp).isEditable())
			cmp.setForeground(TEXTTEXTCOLOR);
		else
			cmp.setForeground(TEXTCOLOR);
	}
}

package graphics;

import java.awt.Color;
import java.util.ListResourceBundle;

/**
 * This catalog of default messages is locale independent.
 * Components should simply use it as their default messaage catalog.
 *
 * The message catalog name must be the class name and fall within the class file.
 * If the class name were xyz.class, the message catalog class file would be xyz_lang.class.
 * Keep in mind that languages do not put country names at the end of their distinct classes.
 */
public class DefaultMessageCatalog extends ListResourceBundle {


  /** Localizable strings will be kept here. */
  public static final Object[][] contents = {
    {"APPLY_TXT","Apply"},
    {"BACK_ITEM","Back"},
    {"CANCEL_TXT","Cancel"},
    {"COLOR_NORMAL", Color.green},
    {"COLOR_TROUBLE",	Color.red},
    {"COLOR_WARNING", Color.yellow},
    {"CLOSE_ITEM","Close"},
    {"ERROR_DIALOG","Error"},
    {"FILE_MENU","File"},
    {"FORWARD_ITEM","Forward"},
    {"HELP_ERROR","Can not display help."},
    {"HELP_TXT","Help"},
    {"INFORMATIONAL_DIALOG","Information"},
    {"OK_TXT","OK"},
    {"POSTER_TITLE","Working"},
    {"SYSMAN_HELP","SysMan Help"},
    {"WARNING_DIALOG","Warning"},
    {"YESNO_DIALOG","Confirm"}
  };

  /**
   * Keys must be unique. The COLOR_ entries hold Color objects, so they must be read with
   * getObject, because getString would throw ClassCastException.
   */
  public Object[][] getContents() {
    return contents;
  }
}

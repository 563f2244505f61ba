package graphics;

/**
 * This catalog of default messages is for English U.S..
 * Components should simply use them to construct localized catalogs.
 *
 * The default message catalog will be this catalog
 * if the language is en with a country of US,
 * Catalog names must be the class name and must fall within the class file.
 * If the class name were xyz.class, the message catalog class file would be xyz_lang.class.
 * Keep in mind that languages do not put country names at the end of their distinct classes.
 */
public class DefaultMessageCatalog_en_US extends DefaultMessageCatalog_en {
  /**
   * Adds no entries. It inherits every message from DefaultMessageCatalog_en and so from the base
   * catalog.
   */
  public DefaultMessageCatalog_en_US() {
    super();
  }
}

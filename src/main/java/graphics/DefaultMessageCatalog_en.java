package graphics;

/**
 * This catalog of default messages is for english language.
 * Components should simply use them to construct localized catalogs.
 *
 * This message catalog, DefaultMessageCatalog_en, is used as the default message
 * catalog for a given locale containing the language en  (ie DefaultMessageCatalog_en_*).
 * Catalog names must be the class name and must fall within the class file.
 * If the class name were xyz.class, the message catalog class file would be xyz_lang.class.
 * Keep in mind that languages do not put country names at the end of their distinct classes.
 */
public class DefaultMessageCatalog_en extends DefaultMessageCatalog {
  /**
   * Adds no entries. Lookups for language en find the base catalog's contents through this class.
   */
  public DefaultMessageCatalog_en() {
    super();
  }
}

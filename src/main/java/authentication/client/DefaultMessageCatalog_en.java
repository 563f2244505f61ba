package authentication.client;

/**
 *	The client-side localization message strings.
 *
 *	<p><b>Note:</b> This class is not part of an exposed interface.
 */
public class DefaultMessageCatalog_en extends DefaultMessageCatalog {}

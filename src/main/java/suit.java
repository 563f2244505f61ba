import java.util.Vector;

class suit {
  private Vector _suitlets;

  public static void main(String[] argv) {
    Thread s;
    int i;
    String host;
    StringBuffer args;

    // argv[0] is the host and argv[1] the suitlet name. The remaining arguments are joined with
    // single spaces and passed to the suitlet.
    if ( argv.length < 2 ) {
      System.out.println("Must specify a suitlet to run");
      return;
    }
    host = argv[0];
    String suitletName = argv[1];
    /*
     * Concatenate the rest of the commandline to be passed to the suitlet
     */
    args = new StringBuffer("");
    for (i = 2 ; i < argv.length; i++ ) {
      if (i > 2) args.append(' ');
      args.append(argv[i]);
    }
    /*
     * Create and start a new suit
     */
    s = new Suitlet(host,suitletName,args.toString(),true);
    /* Put it onto the vector, then start the suitlet running */
    Vector v = new Vector(10,10);
    // The thread keeps running after main returns.
    v.addElement(s);
    s.start();
  }
}

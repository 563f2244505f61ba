import authentication.client.AuthenticatedSocket;
import authentication.client.UserCancelException;

import graphics.DecWorkingPoster;

import java.awt.Frame;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each Suitlet is a thread that owns one authenticated connection. run() opens it, sends the
 * suitlet name and arguments, and then executes server commands until the stream ends. done() then
 * disposes every window it created and closes the socket.
 */
public class Suitlet extends Thread {
  /**
   * The port used by the Java suit server.  This constant
   * is set to 3354.
   */
  public static final int PORT = 3354;
  public static final String VERSION = "2.0";
  SuitComponents _wdgtTable;
  Comm _commPair;
  AuthenticatedSocket _s;
  private String _args;
  private boolean _debug;
  private String _hostName;
  private String _name;
  private boolean _displaySplash;
  private String _user = null;
  private String _passwd = null;
  private Vector windows;
  private Vector infoWindows;
  private WindowStack windowStack;
  private ErrorWindow err = null;
  DecWorkingPoster _spl;
  long _startTime;
  
  /**
   * Creates a Suitlet which connects to the Java suit server
   * on the host specified and runs the suitlet specified.
   * @param hostName the host to connect to
   * @param name the suitlet to run
   * @param args the arguments passed to the suitlet
   */
  public Suitlet(String hostName,String name,String args){
    // Defaults are splash shown, debug off, and no user or password, so run() opens the socket
    // without explicit credentials.
    this(hostName,name,args,true,false,null,null);
  }
  /**
   * Creates a Suitlet which connects to the Java suit server
   * on the host specified as the given user and runs the
   * suitlet specified.
   * @param hostName the host to connect to
   * @param name the suitlet to run
   * @param args the arguments passed to the suitlet
   * @param user the user name 
   * @param passwd the password
   */
  public Suitlet(String hostName,String name,String args,String user,String passwd){
    this(hostName,name,args,true,false,user,passwd);
  }
  /**
   * Creates a Suitlet with the splash display and the given debug option
   * @param hostName the host to connect to
   * @param name the suitlet to run
   * @param args the arguments passed to the suitlet
   * @param debug if true, debug info will be output when running
   */
  public Suitlet(String hostName,String name,String args,boolean debug){
    this(hostName,name,args,true,debug,null,null);
  }
  /**
   * Creates a Suitlet which connects to the Java suit server
   * on the host specified and runs the suitlet specified.
   * @param hostName the host to connect to
   * @param name the suitlet to run
   * @param args the arguments passed to the suitlet
   * @param displaySplash if true, a DecWorkingPoster will be displayed
   * @param debug if true, debug info will be output when running
   */
  public Suitlet(String hostName,String name,String args,boolean displaySplash,boolean debug){
    this(hostName,name,args,displaySplash,debug,null,null);
  }
  /**
   * Creates a Suitlet which connects to the Java suit server
   * on the host specified and runs the suitlet specified.
   * @param hostName the host to connect to
   * @param name the suitlet to run
   * @param args the arguments passed to the suitlet
   * @param displaySplash if true, a DecWorkingPoster will be displayed
   * @param debug if true, debug info will be output when running
   * @param user the name of the user
   * @param passwd the password of the user
   */
  public Suitlet(String hostName,String name,String args,
                 boolean displaySplash,boolean debug,String user,String passwd){
    super();
    _hostName = hostName;
    _name = name;
    _args = args;
    _displaySplash = displaySplash;
    _debug = debug;
    _user = user;
    _passwd = passwd;
    if ( _debug ) {
      System.out.println("New suitlet " + name + "   host " + 
                         hostName + "   args " + args);
    }
    /*
     * Intialise vectors to store window objects in.
     */
    windows = new Vector(10,10);
    infoWindows = new Vector(10,10);
    windowStack = new WindowStack();
    /*
     * Widget table for mapping names back to objects
     */
    _wdgtTable = new SuitComponents();
    if ( _debug ) {
      System.out.println(_name + " is running in " + getName());
    }
  }
      
  public void run() {
    try {
      // Without a user name the socket is opened with the applet/application flag. With one, it
      // uses the given credentials and no flag.
      if ( _user == null ) {
        _s = new AuthenticatedSocket(_hostName,PORT,isApplication());
      }
      else {
        _s = new AuthenticatedSocket(_hostName,_user,_passwd,PORT,null);
      }
      /*
       * Remember the user
       */
      _user = _s.getUserName();
      /*
       * Initialize the communications to the suitlet
       */
      try {
        // If the server cannot speak protocol VERSION, the handshake is redone below on a new
        // socket using protocol 1.0.
        _commPair = new Comm(new DataInputStream(_s.getInputStream()),
                             new PrintStream(_s.getOutputStream()),VERSION);
      }
      catch (OldServerException ose){
        /*
         * The server we are connecting to is a really old version
         */
        _s.close();
        // _user now holds the name returned by the first socket, so the reconnect logs in as that
        // user.
        if ( _user == null ) {
          _s = new AuthenticatedSocket(_hostName,PORT);
        }
        else {
          _s = new AuthenticatedSocket(_hostName,_user,_passwd,PORT,null);
        }
        try {
          _commPair = new Comm(new DataInputStream(_s.getInputStream()),
                               new PrintStream(_s.getOutputStream()),"1.0");
        }
        catch (Exception e){
          System.err.println("Could not reconcile versions");
          // This ends the whole process, including any other suitlets running in it, not just this
          // thread.
          System.exit(1);
        }
      }

      if ( _debug ) {
        _commPair.setDebug(true);
        System.out.println(getName() + ": Connected to " +
                           _s.getInetAddress().getHostName() + ":" +
                           _s.getPort());
        System.out.println("J-protocol version " + _commPair.getVersion());
      }
      if ( _displaySplash ) {
        String displayName = _name;
        // Only the last '/'-separated part of the name is displayed, so "a/b/c" shows as "c". A
        // name with no '/' is shown whole.
        StringTokenizer tok = new StringTokenizer(_name,"/");
        while(tok.hasMoreTokens()) {
          displayName = tok.nextToken();
        }
        _spl = new DecWorkingPoster("Starting " + displayName + "...");
        // An empty host string means the local host.
        if(_hostName.equals("")){
          _spl.setTitle(displayName + " on local host");
        }
        else{
          _spl.setTitle(displayName +  " on " + _hostName);
        }
        _spl.setFanRunning(true);
        // The start time is kept so ACCEPT can hold the poster up for at least two seconds.
        _startTime = System.currentTimeMillis();
      }
      else {
        _spl = null;
      }
      /*
       * Tell the suitlet what it should run and what the command
       * line should be
       */
      if ( _args != null && _args.length() != 0 ) {
        // The first line sent is the suitlet name, followed by a space and the arguments only when
        // there are any.
        _commPair.sendLine(_name + " " + _args);
      }
      else {
        _commPair.sendLine(_name);
      }
      if ( _debug ) {
        System.out.println(getName() + ": running with comm " + _commPair);
      }
      /*
       * Now get ready for running the suitlet
       */
      dispatchCmds();
      if ( _debug ) {
        System.out.println(getName()
                           + ": no more commands - quiting");
      }
    }
    catch (UserCancelException ce){
      // Do nothing. Just exit gracefully
    }
    catch (Exception e) {
      e.printStackTrace();
      System.out.println("Error: " + e.toString());
      System.out.flush();
    }
    // Runs after a normal end, a user cancel or any exception, so windows and the socket are
    // released on each of those paths.
    done();
  }
    
  /**
   * Reads one command word at a time until EOF or a zero token. Each handler must consume exactly
   * its own arguments so that the next token read is the next command.
   */
  public void dispatchCmds() {
    int t;
    SuitUnit tWdgt;
    for ( t = _commPair.nextToken();
          t != StreamTokenizer.TT_EOF && t != 0;
          t = _commPair.nextToken() ) {
      /* token 1 is a quoted string */
      if ( t == StreamTokenizer.TT_WORD ||
           t == 1) {
        String cmd = _commPair.sval();
        if ( _debug ) {
          System.out.println(getName() + ": command " + cmd);
        }
        if ( cmd.equals("Error:")) {
          // The error window must exist before readAllErrorMsg, which appends to it.
          showInfoWindow("Application Error");
          readAllErrorMsg("Error:");
        }
        else if (cmd.equals("_UIT_Window")) {
          // The window takes its name from the stream and is kept in windows so that done() can
          // dispose of it.
          SuitWindow win = new SuitWindow(_wdgtTable,_commPair,_commPair.nextWord(), windowStack);
          windows.addElement(win);
        }
        else if (cmd.equals("ACCEPT")) {
          _commPair.nextEOL();
          if ( _spl != null ) {
            //
            // Nice to wait until minimum display time has elapsed 
            //
            Thread.yield();      /* Give the thread another go */
            // Worked example: if ACCEPT arrives 500 ms after the start, this sleeps 1500 ms. At
            // 2000 ms or later there is no wait.
            long active = System.currentTimeMillis() - _startTime;
            if( active < 2000L ){
              // Keep the waiting poster up for at least two seconds
              try {
                Thread.sleep(2000L - active);
              }
              catch (InterruptedException ie) {}
            }
            _spl.dispose();
            _spl = null;
          }
          /*
           * Accept pops the window off the top of the stack.
           * All this is controlled by the SuitWindow
           */
          ColorFrame win = windowStack.peek();
          // The stack is empty when no window has been pushed, and then nothing is re-enabled.
          if (win != null) {
            win.setCursor(Frame.DEFAULT_CURSOR);
            win.enable();
            win.updateWindow();
          }
        }
        else if (cmd.equals("_UIT_InfoMsg")) {
          InfoMsg iMsg = new InfoMsg(_commPair, windowStack);
          infoWindows.addElement(iMsg);
        }
        else if (cmd.equals("_UIT_EXIT")) {
          return; 
        }
        else if (cmd.equals("_UIT_Suitlet")) {
          String suitletName = _commPair.nextWord();
          int showSplash = _commPair.nextNumber();
          String suitletArgs = _commPair.nextWord();
          if ( _debug ) {
            System.out.println("Starting suitlet");
            System.out.println("\tname   = " + suitletName);
            System.out.println("\tsplash = " + showSplash);
            System.out.println("\targs   = " + suitletArgs);
          }
          // The child inherits host, debug and the resolved user but gets no password. Only a
          // splash value of 1 shows its poster.
          Thread s = new Suitlet(_hostName,
                                 suitletName,
                                 suitletArgs,
                                 ( showSplash == 1),
                                 _debug,_user,null);
          // The rest of the command line is consumed before the child starts, so this loop resumes
          // on the next command.
          _commPair.nextEOL();
          s.start();
        }
        else if (cmd.equals("_UIT_Suitlet_Wait")) {
          String suitletName = _commPair.nextWord();
          int showSplash = _commPair.nextNumber();
          String suitletArgs = _commPair.nextWord();
          if ( _debug ) {
            System.out.println("Starting suitlet");
            System.out.println("\tname   = " + suitletName);
            System.out.println("\tsplash = " + showSplash);
            System.out.println("\targs   = " + suitletArgs);
          }
          Thread s = new Suitlet(_hostName,
                                 suitletName,
                                 suitletArgs,
                                 ( showSplash == 1),
                                 _debug,_user,null);
          _commPair.nextEOL();
          s.start();
          try {
            // Blocks this suitlet's command loop until the child thread ends.
            s.join();
          }
          catch(InterruptedException e) {}
          // Replies 0 so the server knows the child suitlet has finished.
          _commPair.sendLine(0);
        }
        else if (cmd.equals("_UIT_helpView")) {
          /* read in the context as a string */
          String helpTopic = _commPair.nextWord();
          // A word or quoted-string token after the topic is taken as the help context. Any other
          // token gives a null context.
          int tok = _commPair.nextToken();
          /* 
           * Handle multiple word checks by making sure that 
           * we are dealing with a string.  This will make sure
           * that we do not trip up on a quoted string that is 
           * also a number.
           */
          if ( tok == StreamTokenizer.TT_WORD ||
               tok == 1 ) {
            /* 
             * If we have a string then read until the EOL
             */
            String helpContext = _commPair.sval();
            HelpView.gotoURL(_hostName,helpTopic,helpContext);
            _commPair.nextEOL();
          }
          else {
            /* numeric context */
            HelpView.gotoURL(_hostName,helpTopic,null);
          }
        }
        else {
          // Any unrecognised command is treated as a widget name, and that widget reads its own
          // arguments.
          tWdgt = _wdgtTable.getWidget(cmd);
          if (tWdgt != null) {
            tWdgt.executeCmd();
          }
          else {
            /*
             * Read to the next EOL and warn the user
             */
            showInfoWindow("Application Warning");
            // Skipping the rest of the line lets dispatching resume at the next command.
            readToNextEol(cmd);
          }
        }
      }
      else {
        // A numeric or other non-word token ends the command loop, and run() then calls done().
        showInfoWindow("Invalid Token");
        err.append("\nAn invalid token was found during the parsing of the\ncommand loop\n");
        return;
      }
      // Yield between commands so other suitlet threads get a turn.
      Thread.yield();      /* Give the thread another go */
    }
  }
    
  /**
   * Disposes the poster, every suit and info window, and the socket, and then stops the thread.
   */
  public void done() {
    if ( _spl != null ) {
      _spl.dispose();
      _spl = null;
    }
    int winCount = windows.size();
    for(int i = 0; i < winCount; i++ ){
      ((SuitWindow)windows.elementAt(i)).dispose();
    }
    winCount = infoWindows.size();
    for(int i = 0; i < winCount; i++ ){
      ((Frame)infoWindows.elementAt(i)).dispose();
    }
    if ( _s != null ) {
      try {
        _s.close();
      }
      catch (IOException e) {}
    }
    // Must stay last, since stopping the current thread ends it at this call.
    stop();
  }

  /**
   * One error window is created per suitlet on first use and reused afterwards. It is re-shown if
   * it was closed, and its title is replaced each time.
   */
  public void showInfoWindow(String header) {
    if (err == null) {
      err = new ErrorWindow(this, windowStack, 30, 80);
      err.show();
    }
    else if (!err.isShowing()) {
      err.show();
    }
    err.setTitle(header);
  }

  /**
   * Copies tokens into the error window until EOF or until 1000 non-EOL tokens have been read.
   */
  private void readAllErrorMsg(String cmd) {
    /*
     * Read the error message into the error window
     */
    int t, linecount = 1000;
    err.append(cmd);
    // Line ends must come through as tokens here to be reproduced as newlines. The flag is reset
    // at the end because the command loop reads without them.
    _commPair.eolIsSignificant(true);
    t = _commPair.nextToken();
    // Each EOL adds one and the end of the loop subtracts one, so only words, strings and numbers
    // use up the 1000.
    while ( linecount > 0 && (t != StreamTokenizer.TT_EOF) ) {
      err.append(" ");
      switch ( t ) {        
      case StreamTokenizer.TT_EOL:
        /* one line at a time */
        err.append("\n");
        linecount++;    /* line ends do not count against the limit */
        break;
      case StreamTokenizer.TT_WORD:
        err.append(_commPair.sval());
        break;
      case 1:    /* quoted string */
        err.append("\"" + _commPair.sval() + "\"");
        break;
      default:
        err.append(_commPair.sval());
        break;
      }
      t = _commPair.nextToken();
      linecount--;
    }
    _commPair.eolIsSignificant(false);
  }

  /**
   * Copies the rest of the current line into the error window, reading at most 1000 tokens and
   * stopping at the first line end.
   */
  private void readToNextEol(String cmd) {
    /*
     * command was probably unsupported.
     * Read the rest of the line into the error window
     */
    int t, linecount = 1000;
    err.append(cmd);
    _commPair.eolIsSignificant(true);
    t = _commPair.nextToken();
    while ( linecount > 0 && (t != StreamTokenizer.TT_EOF) ) {
      err.append(" ");
      switch ( t ) {
      case StreamTokenizer.TT_EOL:
        err.append("\n");
        // continue skips reading another token, and the loop test then sees 0 and stops just after
        // this line end.
        linecount = 0;
        continue;    /* the next line is the next command */
      case StreamTokenizer.TT_WORD:
        err.append(_commPair.sval());
        break;
      case 1:    /* quoted string */
        err.append("\"" + _commPair.sval() + "\"");
        break;
      default:
        err.append(_commPair.sval());
        break;
      }
      t = _commPair.nextToken();
      linecount--;
    }
    _commPair.eolIsSignificant(false);
  }

  /**
   * Determine if this is running in applet mode or
   * application mode
   */
  private boolean isApplication() {
    // Reading system properties succeeds in an application and throws under applet security, which
    // marks applet mode.
    try {
      System.getProperties();
      return true;
    }
    catch(Exception e) {
      return false;
    }
  }
}

package authentication;

/**
 * Protocol constants shared with TM. Times are milliseconds: KEEP_OUT_PERIOD is 1800000 / 2 =
 * 900000 ms (15 minutes), and KEEP_ALIVE and LOGIN_TIMEOUT are 180000 ms (3 minutes).
 * CONNECTION_WAIT_TIME is split into CONNECTION_WAIT_COUNT polls of 90000 / 20 = 4500 ms each.
 */
public class Authentication {

    /** Service port TM
     */
    public static final int PORT = 316;
    public static final int toyPORT = 6542;

    /** request version of TM
     */
    public static final int VERSION_REQUEST = 1;

    /** request localhost from TM
     */
    public static final int LOCAL_REQUEST = 2;

    /** authentication request to TM
     */
    public static final int AUTH_REQUEST = 3;

    /** request for addditional message types from TM
     */
    public static final int UPDATE_REQUEST = 4;

    /** request for connection from client to server through TM
     */
    public static final int CONNECT_REQUEST = 5;

    /** notification from client to TM (and server via TM) that
     * connection is being closed.
     */
    public static final int CLOSE_REQUEST = 6;

    /** current version number
     */
    public static final int CURRENT_VERSION = 50;

    /** previous version number
     */
    public static final int PREVIOUS_VERSION = 50;

    /** authenticated
     */
    public static final int AUTH_YES = 1;

    /** not authenticated
     */
    public static final int AUTH_NO = 0;

    /** root cannot be logged in
     */
    public static final int AUTH_ROOT = -1;

    /** maximum number of attempts,
     */
    public static final int ATTEMPTS = 4;

    /** maximum number of attempts before keep-out period starts,
     */
    public static final int TOTAL_ATTEMPTS = 7;

    /** time period before stored password is rejected.
     */
    public static final int KEEP_OUT_PERIOD = 1800000 / 2;

    /** interval between keep-alive messages and timeout of keep-alive
     */
    public static final int KEEP_ALIVE = 180 * 1000;

    /** time between login and change password.
     */
    public static final int LOGIN_TIMEOUT = 180 * 1000;

    /** length of random array in local_request
     */
    public static final int LOCAL_RANDOM_LENGTH = 20;

    /** time to wait for connection
     */
    public static final int CONNECTION_WAIT_TIME = 90000;
    /** number of times to wait
     */
    public static final int CONNECTION_WAIT_COUNT = 20;


}

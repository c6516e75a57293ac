/*
 * Keeps app-wide values in static fields behind instance getters and setters, so every GobalB
 * object, including ones made with new, reads and writes the same copy. The messaging service
 * relies on this: it stores the token, and on each message it sets Notifications and empties
 * modchnchtext through freshly made instances. Values live only in memory for the life of the
 * process, and each starts at the default on its field. The static address method is separate from
 * this state and rewrites server URLs from system properties.
 */
package solrarex.com.solrarex;

import android.app.Application;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class GobalB extends Application {


  /**
   * These fields are static, so the this.x assignments in the setters still write the one shared
   * value that every instance sees.
   */
  private static  String themsg ="";
    private static  String theclor ="#003580";
    private static  String modchnchtext ="";
  private static  int modchnchnmber = 0;

  public String getthetoken() {
        return thetoken;
    }

    public void setthetoken(String  thetoken) {
        this.thetoken = thetoken;
    }

    private static  String thetoken ="";
  private static  int mjmo1 = 0;

    private static  int serchmod = 0;

    /**
     * The boxed Boolean fields start non-null, but their setters accept null, and a stored null
     * would throw wherever a caller unboxes the getter's result.
     */
    private static  Boolean minactvityopen = false;
    private static  Boolean minactvityopen2 = false;
    private static  Boolean Notifications = false;
    private static  Boolean openclose = true;

    /**
     * Both are held statically so any GobalB instance can hand them out, and both stay null until
     * their setters run.
     */
    private static  ListView listviw2 = null;
    private static  ArrayAdapter<ModelFolder1> listviw3 = null;

    private static Boolean finshok = false;

    private static String emiltosendmasg="";
    private static int mjmo2 = 0 ;
  public String getthemsg() {
      return themsg;
  }

    public void setthemsg(String  themsg) {
        this.themsg = themsg;
    }

    public String gettheclor() {
        return theclor;
    }

    public void settheclor(String  theclor) {
        this.theclor = theclor;
    }


    public Boolean getfinshok() {
        return finshok;
    }

    public void setfinshok(Boolean finshok) {
        this.finshok = finshok;
    }


    public Boolean getminactvityopen() {
        return minactvityopen;
    }

    public void setminactvityopen(Boolean minactvityopen) {
        this.minactvityopen = minactvityopen;
    }
    public Boolean getminactvityopen2() {
        return minactvityopen2;
    }

    public void setminactvityopen2(Boolean minactvityopen2) {
        this.minactvityopen2 = minactvityopen2;
    }


    public String getmodchnchtext() {
        return modchnchtext;
    }

    public void setmodchnchtext(String modchnchtext) {
        this.modchnchtext = modchnchtext;
    }

    public int getmodchnchnmber() {
        return modchnchnmber;
    }

    public void setmodchnchnmber(int modchnchnmber) {
        this.modchnchnmber = modchnchnmber;
    }


    public int getmjmo1() {
        return mjmo1;
    }

    public void setmjmo1(int mjmo) {
        this.mjmo1 = mjmo;
    }

  public int getmjmo2() {
      return mjmo2;
  }

    public void setmjmo2(int mjmo) {
        this.mjmo2 = mjmo;
    }


    public int getserchmod() {
        return serchmod;
    }

    public void setserchmod(int serchmod) {
        this.serchmod = serchmod;
    }


   public  String getemiltosendmasg() {
        return emiltosendmasg;
    }

    /**
     * Stores the argument in emiltosendmasg, not in the token field, despite the parameter's name.
     */
    public void setemiltosendmasg(String  thetoken) {
        this.emiltosendmasg = thetoken;
    }

   public Boolean getNotifications() {
        return Notifications;
    }

    public void setNotifications(Boolean N) {
        this.Notifications = N;
    }

    public Boolean getopenclose() {
        return openclose;
    }

    public void setopenclose(Boolean co) {
        this.openclose = co;
    }

    public ListView getlistviw2() {
        return listviw2;
    }

    public void setlistviw2(ListView co) {
        this.listviw2 = co;
    }

    /**
     * The server addresses are settings: the system property solrarex.web replaces the scheme and
     * host of a web-server URL, solrarex.db the host and port of the database URL. Unset, the URL
     * stays as the code gives it.
     */
    public static String address(String url) {
        // A URL starting with jdbc: reads the solrarex.db property, and any other URL reads
        // solrarex.web.
        String setting = System.getProperty(url.startsWith("jdbc:") ? "solrarex.db" : "solrarex.web");
        if (setting == null) {
            return url;
        }
        return url.startsWith("jdbc:") ? url.replaceFirst("//[^/]+", "//" + setting) : url.replaceFirst("^https?://[^/]+", setting);
    }

    public ArrayAdapter<ModelFolder1> getlistviw3() {
        return listviw3;
    }

    public void setlistviw3(ArrayAdapter<ModelFolder1> co) {
        this.listviw3 = co;
    }



}

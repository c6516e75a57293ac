/*
 * Holds the app's C2D_MESSAGE permission name as one string constant.
 */
package solrarex.com.solrarex;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="solrarex.com.solrarex.permission.C2D_MESSAGE";
  }
}

package me.selmero.news;

public final class Manifest {
  public static final class permission {
    /**
     * The permission name is scoped under the app package "me.selmero.news".
     */
    public static final String C2D_MESSAGE = "me.selmero.news.permission.C2D_MESSAGE";
  }
}

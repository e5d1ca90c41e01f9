/*
 * Integer ids for binding variables, numbered from 0 in the same order as the name table in
 * DataBinderMapper.
 */
package vn.lordevex.manage;

public class BR {
  public static final int _all = 0;

  public static final int auth = 1;

  public static final int base = 2;

  public static final int contract = 3;

  public static final int driver = 4;

  public static final int info = 5;

  public static final int user = 6;

  public static final int users = 7;
}

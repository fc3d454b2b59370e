/*
 * Holds constant ids that bindings compare in setVariable to tell which variable a value is for.
 */
package com.seldenor.easyjapanese;

/**
 * Ids of the data binding variables, as the Android build generates them.
 */
public class BR {
  public static final int _all = 0;

  public static final int news = 1;

  public static final int selected = 2;
}

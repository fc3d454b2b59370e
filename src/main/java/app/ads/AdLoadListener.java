package app.ads;

import app.ads.a_2;

/**
 * Fixes the callback's type argument to a_2 for ad load handlers.
 */
public abstract class AdLoadListener extends h4.c_2<a_2> { }

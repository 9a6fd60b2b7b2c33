/*
 * Declares an empty package-private class with no fields or methods.
 */
package jp.co.cyberagent.android.gpuimage;

class a_2 {}

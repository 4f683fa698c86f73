package com.melverio.game.utils;

public class DigitUtil {

    /**
     * Writes the decimal digits of n right-aligned into factors.
     * 
     * @return index of the most significant digit written
     */
    public static int intToDigits(int n, int[] factors) {
        int len = factors.length;

        // get 5 from 25
        int sigle = n % 10;
        factors[len - 1] = sigle;
        int next = n - sigle;

        // get 2 from 20
        long lastdiv = 10;
        long divisor = 100;
        int i = len - 2;
        // Stops when the array is full, so higher digits are dropped; the divisors are long, so
        // they do not overflow for a ten-digit n.
        while (i >= 0 && next >= lastdiv) {
            sigle = (int) (next % (divisor));
            factors[i] = (int) (sigle / lastdiv);

            next = next - sigle;
            lastdiv = divisor;
            divisor = divisor * 10;
            i--;
        }

        return i + 1;
    }

    /**
     * Same as intToDigits but writes the ASCII characters '0' to '9'.
     */
    public static int intToChar(int n, char[] factors) {
        int len = factors.length;

        // get 5 from 25
        int sigle = n % 10;
        factors[len - 1] = (char) (sigle + '0');
        int next = n - sigle;

        // get 2 from 20
        long lastdiv = 10;
        long divisor = 100;
        int i = len - 2;
        while (i >= 0 && next >= lastdiv) {
            sigle = (int) (next % (divisor));
            factors[i] = (char) (sigle / lastdiv + '0');

            next = next - sigle;
            lastdiv = divisor;
            divisor = divisor * 10;
            i--;
        }

        return i + 1;
    }

}

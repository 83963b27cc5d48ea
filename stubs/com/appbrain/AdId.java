/* Stand-in for the AppBrain ad id; the one id the fragment passes keeps its short name p. */
package com.appbrain;

public enum AdId {
    p
}

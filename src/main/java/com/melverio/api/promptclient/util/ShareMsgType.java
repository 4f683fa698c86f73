package com.melverio.api.promptclient.util;

/**
 * What a shared message tells of.
 */
public enum ShareMsgType {
    /**
     * The only kind so far, and ShareUtil does not read it.
     */
    Score
}

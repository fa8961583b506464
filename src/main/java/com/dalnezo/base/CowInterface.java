/*
 * Declares a single quit() callback that implementing activities must supply.
 */
package com.dalnezo.base;

public interface CowInterface {

    void quit();
}

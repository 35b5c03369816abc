// Stand-in for Tapdaq's TMAdListener: empty callbacks.
package com.tapdaq.sdk.listeners;

/**
 * Only load and close callbacks exist here, while Tapdaq's listener has more, such as failures.
 */
public class TMAdListener {
    public void didLoad() { }

    public void didClose() { }
}

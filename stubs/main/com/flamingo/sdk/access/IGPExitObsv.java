// Stand-in for the Guopan channel SDK, which no registry serves: only what PlatformState calls.
package com.flamingo.sdk.access;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult exitResult);
}

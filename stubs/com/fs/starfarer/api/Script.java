// Stand-in for the host game's API: a callback.
package com.fs.starfarer.api;

public interface Script {
    void run();
}

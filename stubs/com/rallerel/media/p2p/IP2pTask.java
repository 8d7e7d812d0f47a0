package com.rallerel.media.p2p;

/** Stand-in for a task of the P2P delivery engine: one stream that the engine fetches from peers. */
public interface IP2pTask {
    /** 0 while the task runs. */
    int getStatus();

    /** The engine's own task object, handed to the P2P data source. */
    Object getImgoTask();
}

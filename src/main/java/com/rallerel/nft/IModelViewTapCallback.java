package com.rallerel.nft;

/** Told when the user taps the model a viewer shows. */
public interface IModelViewTapCallback {
}

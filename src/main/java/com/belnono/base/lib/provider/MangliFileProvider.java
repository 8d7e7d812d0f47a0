package com.belnono.base.lib.provider;

import androidx.core.content.FileProvider;

/** The wallet's own file provider, so its files are shared under its own authority. */
public class MangliFileProvider extends FileProvider {
}

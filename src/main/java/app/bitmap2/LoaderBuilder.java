package app.bitmap2;

/**
 * Declares a chainable builder for ImageLoader: the setters, reset and stop each return a
 * LoaderBuilder, so calls can be chained, and build produces the ImageLoader.
 */
public interface LoaderBuilder {

    LoaderBuilder setMemoryCache(boolean isMemoryCache);

    LoaderBuilder setListener(ImageLoader.Listener listener);


    ImageLoader build();

    LoaderBuilder setWidth(int width);

    LoaderBuilder setHeight(int height);

    LoaderBuilder setRecycle(boolean isRecycle);

    LoaderBuilder setPlaceholder(int placeholder);

    LoaderBuilder reset();

    LoaderBuilder setErrorRes(int errorRes);

    LoaderBuilder setRadius(int radius);

    LoaderBuilder stop();
}

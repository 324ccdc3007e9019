package imaging;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type for Glide loads (the options class Glide's generated API names);
 * it adds nothing to Glide's RequestOptions.
 */
public class GlideRequestOptions extends RequestOptions {
}

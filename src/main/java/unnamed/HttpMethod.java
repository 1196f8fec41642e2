package unnamed;

/**
 * The verb an ApiResponse2 is sent with; uploads use Post.
 */
public enum HttpMethod {
    Get, Post, Put, Delete
}

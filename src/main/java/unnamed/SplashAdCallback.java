/*
 * Download callback for a splash image. Only after the download succeeds is the banner saved to
 * SplashCache, and a failure leaves the cache untouched.
 */
package unnamed;

final class SplashAdCallback extends TaskListener
{
	private final Banner splash;

	SplashAdCallback(Banner banner)
	{
		splash = banner;
	}

	@Override
	public final void onSuccess()
	{
		SplashCache.save(splash);
	}

	@Override
	public final void onFailure()
	{
	}
}

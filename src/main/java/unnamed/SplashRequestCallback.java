/*
 * Reconciles the splash banner API response with the cached banner. A failed response or a missing
 * banner changes nothing. A banner equal to the cached one has its image fetched again only when
 * the cached image file is missing or empty. A different banner first deletes the old image and
 * clears the cache, then saves or downloads the new one.
 */
package unnamed;

public final class SplashRequestCallback extends ApiCallback<Banner>
{
	@Override
	public final void onResponse(ApiResponse2<Banner> result)
	{
		ApiResponse<Banner> response = result.getResponse();
		Banner newBanner = result.data;

		if (response.isSuccess() && newBanner != null)
		{
			Banner cacheBanner = SplashCache.getBanner();

			if (cacheBanner.isEqual(newBanner))
			{
				if (CacheUtils.getFileLength(SplashUtils.getSplashImagePath(cacheBanner.picture)) <= 0)
				{
					// A banner without a picture is saved at once. One with a picture is saved by
					// SplashAdCallback only after its image downloads to the hashed path.
					if (StringUtils.isEmpty(newBanner.picture))
					{
						SplashCache.save(newBanner);
					}
					else
					{
						FileRequest request = new FileRequest();
						request.key = newBanner.picture;

						request.filePath = SplashUtils.getSplashImagePath(newBanner.picture);
						TaskFactory.getInstance().create(request, new SplashAdCallback(newBanner)).execute();
					}
				}
			}
			else
			{
				CacheUtils.deleteFile(SplashUtils.getSplashImagePath(cacheBanner.picture));
				// From here until a download succeeds, the cache holds an empty banner rather than
				// the old one.
				SplashCache.save(new Banner());

				if (StringUtils.isEmpty(newBanner.picture))
				{
					SplashCache.save(newBanner);
				}
				else
				{
					FileRequest request = new FileRequest();
					request.key = newBanner.picture;

					request.filePath = SplashUtils.getSplashImagePath(newBanner.picture);
					TaskFactory.getInstance().create(request, new SplashAdCallback(newBanner)).execute();
				}
			}
		}
	}

	@Override
	public final void onError(ApiResponse2<Banner> result)
	{
	}

}

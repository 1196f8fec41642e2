/*
 * Places splash images in the cache under the MD5 of their picture string plus ".jpg".
 * getValidSplash returns the cached banner only while it is valid. An invalid banner has its image
 * deleted, the cache is reset to an empty banner, and null is returned.
 */
package unnamed;

import java.io.File;

public final class SplashUtils
{
	public static String getSplashImagePath(String picture)
	{
		return CacheUtils.getCachePath() + File.separator + "splash" + File.separator + StringUtils.MD5(picture) + ".jpg";
	}

	public static Banner getValidSplash()
	{
		Banner cacheBanner = SplashCache.getBanner();
		if (cacheBanner != null)
		{
			if (!cacheBanner.isValid())
			{
				CacheUtils.deleteFile(getSplashImagePath(cacheBanner.picture));
				SplashCache.save(new Banner());
			}
			else
			{
				return cacheBanner;
			}
		}
		return null;
	}

}

/*
 * Supplies a looping row of promotional images for a Gallery, tagging each ImageView with its
 * market link. The list lives in SharedPreferences as version, position ("assets" or "sdcard"),
 * img_length and numbered img_url_ and img_market_ entries. init builds the views from it, first
 * seeding it from the bundled update.xml when no version is stored or a listed sdcard file is
 * missing. The constructor then starts a thread that fetches the remote update.xml and, on a new
 * version, downloads each image and repoints the preferences to those files, which only views
 * built by a later adapter will use.
 */
package com.raldalin.promote.prize;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.raldalin.promote.prize.model.ImageInfo;
import com.raldalin.promote.prize.model.UpdateInfo;
import com.raldalin.promote.prize.util.PrizeUtil;
import com.raldalin.promote.prize.util.PropertyUtil;
import com.raldalin.promote.prize.util.XmlUpdateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ImageView> imageViews;
	private SharedPreferences preferences;

	private String UPDATE_URL = "http://updates.example/joyprize/update.xml";

	public ImageAdapter(Context context) {
		this.context = context.getApplicationContext();
		init();
		loadDataFromService();
	}

	/**
	 * Clears each view's drawing cache and drops the context, so the adapter must not be used
	 * afterwards.
	 */
	public void destory() {
		if (imageViews != null) {
			for (int i = 0; i < imageViews.size(); ++i) {
				ImageView imageView = imageViews.get(i);
				imageView.destroyDrawingCache();
			}
			imageViews.clear();
		}
		preferences = null;
		context = null;
	}

	/**
	 * Any exception while building views leaves an empty list, so getCount returns 0.
	 */
	private void init() {
		preferences = context.getSharedPreferences("joyprize_scroll_image", Context.MODE_PRIVATE);

		try {
			imageViews = getImageView();
		} catch (Exception e) {
			e.printStackTrace();
			imageViews = new ArrayList<ImageView>();
		}
	}

	private ArrayList<ImageView> getImageView() throws Exception {
		if (preferences.getString("version", "").equals("") || loadFileExist() == false) {
			// 文件不存在，必需从assets里面导入
			InputStream inputStream = context.getAssets().open("joyprize/update.xml");
			UpdateInfo updateInfo = XmlUpdateUtils.parseXml(context, inputStream);

			saveSharedPreferences(updateInfo, "assets");
		}

		ArrayList<ImageView> viewList = new ArrayList<ImageView>();
		String position = preferences.getString("position", "assests");

		int imgLen = preferences.getInt("img_length", 0);
		int tmpImgLen = imgLen;
		for (int i = 0; i < imgLen; ++i) {
			String url = preferences.getString("img_url_"+i, "");
			String market = preferences.getString("img_market_"+i, "");

			if (url.equals("") || market.equals("")) {
				continue;
			}

			// 如果packname已经安装且剩余图片多于三个，那么就不展示
			String packname = market.substring(market.indexOf("id=") + 3);
			// The package name is everything after "id=" in the market link. An installed app's
			// image is skipped only while the running count exceeds three; e.g. with 5 images
			// whose first three apps are installed, the first two are dropped and the third stays.
			if (PrizeUtil.hasInstalledApp(context, packname)) {
				if (tmpImgLen > 3) {
					--tmpImgLen;
					continue;
				}
			}

			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setImageBitmap(getImageBitmap(context, position, url));
			imageView.setTag(market);
			viewList.add(imageView);
		}
		
		return viewList;
	}

	/**
	 * Only the sdcard case checks files; asset entries and an empty list count as present.
	 */
	private boolean loadFileExist() {
		if (preferences.getString("position", "").equals("sdcard")) {
			int length = preferences.getInt("img_length", 0);
			for (int i = 0; i < length; ++i) {
				String filename = preferences.getString("img_url_"+i, "");
				File file = new File(Environment.getExternalStorageDirectory() + "/" + filename);
				if (!file.exists()) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Clears the whole file first, so entries from a longer earlier list do not linger.
	 */
	private void saveSharedPreferences(UpdateInfo updateInfo, String position) {
		preferences.edit().clear().commit();
		preferences.edit().putString("position", position).commit();
		preferences.edit().putString("version", updateInfo.getVersion()).commit();

		ArrayList<ImageInfo> imageInfos = updateInfo.getImages();
		preferences.edit().putInt("img_length", imageInfos.size()).commit();

		for (int i = 0; i < imageInfos.size(); ++i) {
			preferences.edit().putString("img_url_"+i, imageInfos.get(i).getUrl()).commit();
			preferences.edit().putString("img_market_"+i, imageInfos.get(i).getMarket()).commit();
		}
	}

	/**
	 * Runs off the main thread; any network or parse exception is caught and printed, leaving the
	 * stored list as it was.
	 */
	private void loadDataFromService() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					URL url = new URL(PropertyUtil.getProperty(ImageAdapter.this.context, "update_url", ImageAdapter.this.UPDATE_URL));
					HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
					httpURLConnection.setConnectTimeout(5 * 1000);
					httpURLConnection.setRequestMethod("GET");
					if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						UpdateInfo updateInfo = XmlUpdateUtils.parseXml(ImageAdapter.this.context, httpURLConnection.getInputStream());
						String version = updateInfo.getVersion();
						if (!version.equals(preferences.getString("version", ""))) {
							UpdateInfo realInfo = new UpdateInfo();
							realInfo.setVersion(version);

							ArrayList<ImageInfo> imageInfos = updateInfo.getImages();
							int len = imageInfos.size();
							int tmplen = 0;
							for (int i = 0; i < len; ++i) {
								ImageInfo imageInfo = imageInfos.get(i);
								String tmpurl = imageInfo.getUrl();
								String tmpmarket = imageInfo.getMarket();
								int index = tmpurl.lastIndexOf(".");
								// Names come from version, index and the URL's extension; e.g.
								// version 3, index 0 and ".png" give img_3_0.png.
								String filename = "img_" + version + "_" + i + tmpurl.substring(index);
								url = new URL(tmpurl);

								Log.i("Joy", "Url:" + tmpurl);
								Log.i("Joy", "filename:" + filename);
								
								httpURLConnection = (HttpURLConnection)url.openConnection();
								httpURLConnection.setConnectTimeout(5 * 1000);
								httpURLConnection.setRequestMethod("GET");
								if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
									int length = httpURLConnection.getContentLength();
									Log.i("Joy", "Content length:"+length);
									// An unknown (-1) or zero length skips the image, which in
									// turn blocks the save below.
									if (length > 0) {
										String file = saveData(ImageAdapter.this.context, httpURLConnection.getInputStream(), filename);
										realInfo.setImages(new ImageInfo(file, tmpmarket));
										++tmplen;
									}
								}
							}

							// Preferences switch to sdcard only when every image was downloaded,
							// so a partial update is not stored.
							if (tmplen == len && tmplen > 0 && realInfo != null) {
								saveSharedPreferences(realInfo, "sdcard");
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
		}).start();
	}

	/**
	 * The canonical-path check rejects names that resolve outside the Joyprize folder. When
	 * storage is not mounted nothing is written, yet the relative path is still returned.
	 */
	private String saveData(Context context, InputStream inputStream, String filename) throws Exception {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory() + "/Download/Joyprize";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			File file1 = new File(path, filename);
			String basePath = file.getCanonicalPath() + File.separator;
			if (!file1.getCanonicalPath().startsWith(basePath)) {
				throw new IOException("Invalid file name: " + filename);
			}
			FileOutputStream fos = new FileOutputStream(file1);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = inputStream.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
			fos.close();
		}

		return "Download/Joyprize/" + filename;
	}

	private Bitmap getImageBitmap(Context context, String position, String url) throws Exception {
		Bitmap scaledBitmap = null;
		InputStream inputStream = null;
		if (position.equals("assets")) {
			inputStream = context.getAssets().open(url);
		} else if (position.equals("sdcard")) {
			String path = Environment.getExternalStorageDirectory() + "/" + url;
			File file = new File(path);
			if (file.exists()) {
				inputStream = new FileInputStream(file);
			}
		}

		if (inputStream != null) {
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();

			// 根据手机分辨率进行大小调整，要减去间距
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// Width is 95% of the shorter screen side minus 10 dp, height 9/16 of that; e.g. 1080
			// px at density 3 gives 1026 - 30 = 996 by 560.
			int dstWidth = (int)((dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels) * (1.0f - 0.05f) - 10.0f * dm.density);
			int dstHeight = (int)(dstWidth * 9.0f / 16.0f);
			scaledBitmap = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
			
			// createScaledBitmap hands back the original itself when the size already fits.
			if (bitmap != scaledBitmap && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		else{
			Log.e("Joy", "error error");
		}
		return scaledBitmap;
	}

	
	/**
	 * Integer.MAX_VALUE lets the Gallery scroll almost without end, while getItem and getView wrap
	 * positions by modulo onto the real list.
	 */
	@Override
	public int getCount() {
		// An empty list has no item to repeat.
		return imageViews.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return imageViews.get(position % imageViews.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is ignored; every position mapping to the same index returns the same ImageView
	 * instance.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int index = position % imageViews.size();
		if (null == imageViews.get(index)) {
			Log.e("Joy", "null == imageViews.get(position).get()");
		}

		return imageViews.get(index);
	}

}

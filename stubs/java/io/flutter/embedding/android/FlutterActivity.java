// Stand-in for Flutter's embedding FlutterActivity, written from the project's one use
// (com.soldador.shop.saas_shop_app.MainActivity extends it). The Flutter engine is a whole host
// program and is not rebuilt: this is a plain Activity.
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}

/*
 * Fills the router's lookup map with the four screens of the "home" group, mapping each route path
 * to an activity class built as route metadata. The caller supplies the map, and loadInto only
 * adds or overwrites entries in it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitario.takeout.MainActivity;
import com.mitario.takeout.ui.activity.WebActivity;
import com.mitario.takeout.ui.activity.login.LoginActivity;
import com.mitario.takeout.ui.activity.scan.ScanActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each map key keeps its mixed case, such as "/home/MainActivity", while the path stored
    // inside the metadata is lowercased, as in "/home/mainactivity". No parameter map is given,
    // and each entry has the same trailing numbers.
    atlas.put("/home/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/mainactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/home/webactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/loginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/home/loginactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/scanActivity", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/home/scanactivity", "home", null, -1, Integer.MIN_VALUE));
  }
}

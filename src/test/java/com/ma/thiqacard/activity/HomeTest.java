package com.ma.thiqacard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ma.souqcard.R;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;

public class HomeTest extends AppTest {
  @Test
  public void guestSeesCompaniesSliderAndGuestDrawer() {
    HomeActivity home = open(HomeActivity.class);
    ViewGroup grid = home.findViewById(R.id.recyle_data);
    waitUntil(() -> textOf(grid).contains("Beta Telecom"));
    assertTrue(textOf(grid).contains("Alpha Mobile"));
    SliderView slider = home.findViewById(R.id.imageSlider);
    waitUntil(() -> slider.getChildCount() == 1);
    String drawer = textOf(home.findViewById(R.id.nav_view));
    assertTrue(drawer, drawer.contains(home.getString(R.string.title_login)));
    DrawerLayout layout = home.findViewById(R.id.drawer_layout);
    layout.d(Gravity.START);
    home.onBackPressed();
    assertEquals(false, layout.e(Gravity.START));
  }
}

/*
 * Radio-group listener that switches the activity's visible fragment when a tab is checked. Each
 * of the six tab ids maps to one fragment class, which is passed to showFragment.
 */
package cc.yx;

import android.widget.RadioGroup;

import cc.fenvatec.fragement.CompetitionFgNew;
import cc.yx.fragement.DiscoverFg;
import cc.fenvatec.fragement.HomeFg;
import ll.dy.MainActivity;
import ll.dy.fragement.MyFg;
import cc.fenvatec.fragement.TopicFg;
import ll.dy.fragement.WeekFg;

 class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
     final MainActivity activity;

     TabCheckedChangeListener(MainActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onCheckedChanged(RadioGroup group, int checkId) {
         // With no default branch, any other id does nothing, including -1, which RadioGroup
         // reports when its check is cleared.
         switch (checkId) {
             case R.id.rb_home:
                 // Each fragment class here resolves through the imports above, which draw on
                 // several packages, not necessarily the cc.yx.fragement class of the same name.
                 this.activity.showFragment(HomeFg.class);
                 break;
             case R.id.rb_week:
                 this.activity.showFragment(WeekFg.class);
                 break;
             case R.id.rb_discover:
                 this.activity.showFragment(DiscoverFg.class);
                 break;
             case R.id.rb_dashboard:
                 this.activity.showFragment(CompetitionFgNew.class);
                 break;
             case R.id.rb_topic:
                 this.activity.showFragment(TopicFg.class);
                 break;
             case R.id.rb_my:
                 this.activity.showFragment(MyFg.class);
                 break;
         }
     }
 }

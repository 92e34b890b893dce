// Stand-in for the app's second TUIKit base fragment (TUIKit not available here).
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment2 extends Fragment {
}

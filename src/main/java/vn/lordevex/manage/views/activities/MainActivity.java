/*
 * Hosts the app's sections in one container and switches between them from a drawer menu whose
 * shape depends on the user's role. initUI builds the menu with Home first and Profile last.
 * Between them, a customer gets three flat entries, while any other role gets a single Customers
 * group with three children. selectMenu turns a (group, child) position into a fragment according
 * to that same layout, so the two must be changed together. Hosted fragments call back through the
 * two listener interfaces to jump to a Customers child or to refresh the avatar.
 */
package vn.lordevex.manage.views.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.lordevex.manage.R;
import vn.lordevex.manage.models.login.UserModel;
import vn.lordevex.manage.models.session.UserDataModel;
import vn.lordevex.manage.utils.constants.S;
import vn.lordevex.manage.viewmodels.MenuLeftItemModel;
import vn.lordevex.manage.viewmodels.MenuLeftParentModel;
import vn.lordevex.manage.views.adapters.MenuLeftAdapter;
import vn.lordevex.manage.views.fragments.HomeFragment;
import vn.lordevex.manage.views.fragments.HomeManagerFragment;
import vn.lordevex.manage.views.fragments.ListContractFragment;
import vn.lordevex.manage.views.fragments.ListCustomerFragment;
import vn.lordevex.manage.views.fragments.ListDriverInHistoryFragment;
import vn.lordevex.manage.views.fragments.TrackingCarFragment;
import vn.lordevex.manage.views.fragments.UserInfoFragment;

/**
 * Main screen: holds the fragments in fl_container and chooses them from the left menu, whose
 * entries depend on the user's role.
 */
public class MainActivity extends BaseActivity implements HomeManagerFragment.OnHomeManagerFragmentInteractionListener,
        UserInfoFragment.OnUserInfoFragmentInteractionListener {
    /** Manager menu: the "Customers" group and its children, in ListCustomerFragment code order. */
    private static final int GROUP_CUSTOMERS = 1;
    /**
     * Child positions follow the order in which initUI adds the Customers children: tracking, then
     * contracts, then history.
     */
    private static final int CHILD_TRACKING = 0;
    private static final int CHILD_CONTRACTS = 1;

    private DrawerLayout drawerLayout;
    private TextView tvTitle;
    private ImageView ivMenuAvatar;
    private ExpandableListView elvMenuLeft;
    private MenuLeftAdapter menuLeftAdapter;
    private List<MenuLeftParentModel> menus;
    /**
     * Chosen once in initUI; it decides both how the menu is built and how selectMenu maps
     * positions.
     */
    private boolean isCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initUI();
        initEvent();
        // A child of -1 means the group itself; this opens Home on start.
        selectMenu(0, -1);
    }

    @Override
    void initUI() {
        drawerLayout = findViewById(R.id.drawer_layout);
        tvTitle = findViewById(R.id.tv_title);
        ivMenuAvatar = findViewById(R.id.iv_menu_avatar);
        elvMenuLeft = findViewById(R.id.elv_menu_left);
        UserModel user = UserDataModel.getUserDataModel();
        // Calling equals on the constant means a null role code gives false and selects the
        // manager menu instead of throwing.
        isCustomer = S.CUSTOMER_ROLE.equals(user.getRoleCode());
        ((TextView) findViewById(R.id.tv_menu_name)).setText(user.getName());
        // A missing photo leaves the avatar the layout defines.
        if (!TextUtils.isEmpty(user.getPhoto())) {
            updateAvatar(user.getPhoto());
        }

        menus = new ArrayList<>();
        menus.add(new MenuLeftParentModel(getString(R.string.menu_home), null));
        if (isCustomer) {
            menus.add(new MenuLeftParentModel(getString(R.string.menu_contracts), null));
            menus.add(new MenuLeftParentModel(getString(R.string.menu_tracking), null));
            menus.add(new MenuLeftParentModel(getString(R.string.menu_history), null));
        } else {
            menus.add(new MenuLeftParentModel(getString(R.string.menu_customers), Arrays.asList(
                    new MenuLeftItemModel(getString(R.string.menu_tracking)),
                    new MenuLeftItemModel(getString(R.string.menu_contracts)),
                    new MenuLeftItemModel(getString(R.string.menu_history)))));
        }
        // Always added last, so selectMenu finds Profile at menus.size() - 1: position 4 of 5 for
        // a customer, and position 2 of 3 for a manager.
        menus.add(new MenuLeftParentModel(getString(R.string.menu_profile), null));
        menuLeftAdapter = new MenuLeftAdapter(this);
        menuLeftAdapter.setMenuLeftParentModels(menus);
        elvMenuLeft.setAdapter(menuLeftAdapter);
    }

    @Override
    void initEvent() {
        findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        elvMenuLeft.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A group with children is left to the list to expand or collapse; only childless
                // groups open a screen.
                if (menuLeftAdapter.getChildrenCount(groupPosition) > 0) {
                    return false; // expands or collapses the group
                }
                selectMenu(groupPosition, -1);
                return true;
            }
        });
        elvMenuLeft.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                selectMenu(groupPosition, childPosition);
                return true;
            }
        });
    }

    /** Shows the fragment of a menu entry (a group without children, or a child), highlighted. */
    private void selectMenu(int group, int child) {
        // When child is -1 only the group's own name is used, so a childless group's item list is
        // never read.
        MenuLeftParentModel parent = menus.get(group);
        Fragment fragment;
        // Position map. For a customer, 0 is Home, 1 Contracts, 2 Tracking, 3 History and 4
        // Profile. For a manager, 0 is Home, 1 Customers (the child decides the mode) and 2
        // Profile.
        if (group == 0) {
            fragment = isCustomer ? new HomeFragment() : new HomeManagerFragment();
        } else if (group == menus.size() - 1) {
            fragment = new UserInfoFragment();
        } else if (!isCustomer) {
            // For a manager the only middle group is Customers; the child index is passed on as
            // the list's mode, and the group is expanded so that the selected child is visible
            // when selectMenu is called from code.
            fragment = ListCustomerFragment.newInstance(child);
            elvMenuLeft.expandGroup(group);
        } else if (group == 1) {
            fragment = new ListContractFragment();
        } else if (group == 2) {
            fragment = new TrackingCarFragment();
        } else {
            fragment = new ListDriverInHistoryFragment();
        }
        // Note the argument order: the child comes first, then the group.
        menuLeftAdapter.setSelectedItem(child, group);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        // A child of 0 or more happens only for the manager's Customers group, the one group
        // created with items, so getItems() is not null here.
        tvTitle.setText(child < 0 ? parent.getName() : parent.getItems().get(child).getName());
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void viewDetailCustomer() {
        // The group and child constants match the manager menu, where group 1 is Customers and its
        // child 1 is contracts.
        selectMenu(GROUP_CUSTOMERS, CHILD_CONTRACTS);
    }

    @Override
    public void viewTrackingDriver() {
        selectMenu(GROUP_CUSTOMERS, CHILD_TRACKING);
    }

    @Override
    public void updateAvatar(String photo) {
        // Called from initUI and through the UserInfoFragment listener; Glide loads the image
        // asynchronously into the drawer header.
        Glide.with(this).load(photo).into(ivMenuAvatar);
    }
}

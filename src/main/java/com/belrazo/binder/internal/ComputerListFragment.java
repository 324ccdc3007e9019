/*
 * Shows the user's desktop agents in a UITableView inside a ViewSwitcher, which displays child 1
 * when there are agents and child 0 when there are none. XeAgentPresenterImpl is created and
 * initialized in onCreate and bound in onViewCreated, after the table and the AgentIconProvider
 * adapter exist. The XeAgentView callbacks setListItems and notifyItems edit the adapter's agents
 * list, refresh the table adapter and pick the switcher child. Tapping an online agent installs
 * the shared SessionInfo and pushes TransferBrowserFragment, while an offline one only shows a
 * toast. The email button asks the presenter for a download link, and onShareDownloadLink mails
 * that link.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.LocalMailClient;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.uitableview.listener.OnCellClickListener;
import com.belrazo.binder.ui.widget.uitableview.view.UITableView;
import com.belrazo.binder.ui.xeagent.XeAgentPresenter;
import com.belrazo.binder.ui.xeagent.XeAgentView;

import java.util.Iterator;
import java.util.List;

/**
 * The computer list fragment
 */
public class ComputerListFragment extends MvpFragment<XeAgentPresenter>
        implements XeAgentView, View.OnClickListener, SimpleBarConfigurationFactory,
        OnCellClickListener {

  /**
   * Shows child 0 when the agent list is empty and child 1 when it has entries.
   */
  public ViewSwitcher switcher = null;
  /**
   * Owns the agents list shown by the table. It is created in onViewCreated only if none exists
   * yet.
   */
  public AgentIconProvider agentAdapter = null;
  public XeAgentPresenterImpl agentLoginPresenter;
  public UITableView tableView = null;

  @Override
  public SimpleBarConfiguration getBarConfiguration(boolean isFullScreen) {
    return new DesktopsBarConfiguration();
  }

  /**
   * @inheritDoc XeAgentView#notifyItemsAdded(List)
   */
  @Override
  public void notifyItemsAdded(List items) {
    // Each non-null agent is appended, with the adapter and its list rechecked for every item. A
    // null list drops the additions.
    if (items != null) {
      Iterator it = items.iterator();

      while (it.hasNext()) {
        XeAgent agent = (XeAgent) it.next();
        if (agentAdapter != null && agent != null &&
            agentAdapter.agents != null) {
          agentAdapter.agents.add(agent);
        }
      }
      if (tableView != null && tableView.tableAdapter != null) {
        tableView.tableAdapter.notifyDataSetChanged();
      }

      // The child is recomputed from the list size after the change. For example, adding 2 agents
      // to an empty list shows child 1.
      int childToShow = agentAdapter.agents != null && agentAdapter.agents.size() > 0 ? 1 : 0;
      if (switcher != null) {
        switcher.setDisplayedChild(childToShow);
      }
    }
  }

  /**
   * @inheritDoc XeAgentView#notifyItemsDeleted(List)
   */
  @Override
  public void notifyItemsDeleted(List items) {
    // The inner do-while skips items that cannot be removed (a null agent, adapter or list), and
    // the outer loop removes the rest. When the iterator runs out, the table is refreshed and the
    // switcher updated before returning.
    if (items != null) {
      Iterator it = items.iterator();
      while (true) {
        XeAgent agent;
        do {
          if (!it.hasNext()) {
            if (tableView != null) {
              if (tableView.tableAdapter != null) {
                tableView.tableAdapter.notifyDataSetChanged();
              }
            }
            int childToShow = agentAdapter.agents != null && agentAdapter.agents.size() > 0 ? 1 : 0;
            if (switcher != null) {
              switcher.setDisplayedChild(childToShow);
            }
            return;
          }

          agent = (XeAgent) it.next();
        }
        while (agentAdapter == null || agent == null ||
            agentAdapter.agents == null);

        // remove(Object) takes out at most one equal element for each item, so a duplicated agent
        // stays in the list once.
        agentAdapter.agents.remove(agent);
      }
    }
  }

  /**
   * @inheritDoc XeAgentView#notifyItemsUpdated(List)
   */
  @Override
  public void notifyItemsUpdated(List items) {
    // The items argument is not read. Only the table is redrawn from the current agents, and the
    // switcher child is recomputed.
    if (tableView != null) {
      if (tableView.tableAdapter != null) {
        tableView.tableAdapter.notifyDataSetChanged();
      }
    }

    int childToShow = agentAdapter.agents != null && agentAdapter.agents.size() > 0 ? 1 : 0;
    if (switcher != null) {
      switcher.setDisplayedChild(childToShow);
    }
  }

  @Override
  public void onCellClick(View itemView, IndexPath indexPath) {
    AgentIconProvider adapter = this.agentAdapter;
    if (adapter != null) {
      XeAgent agent = null;

      // A row outside 0 to size-1 leaves agent null, and the click is ignored.
      if (indexPath.row > -1 && indexPath.row < adapter.agents.size()) {
        agent = (XeAgent) adapter.agents.get(indexPath.row);
      }

      if (agent != null) {
        if (agent.isOnline()) {
          // The shared SessionInfo (transfer manager) is installed and given the agent before
          // TransferBrowserFragment is pushed, so the browser starts on this agent.
          AppSession.getInstance().agent = SessionInfo.getInstance();
          SessionInfo.getInstance().agent = agent;
          // The fragment's own arguments are passed on to the pushed fragment.
          UIDevice.pushFragment(getActivity(), new TransferBrowserFragment(), getArguments(), true);
        } else {
          UIDevice.showToastMessage(getActivity(), getString(R.string.This_computer_is_offline));
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // The right bar button closes the adaptive UI. The email button requests a download link,
    // which onShareDownloadLink then mails.
    if (id == R.IdResources.btn_right_text) {
      UIDevice.destroyAdaptiveUI(getActivity());
    } else if (id == R.IdResources.btn_email_download_link) {
      if (agentLoginPresenter != null) {
        agentLoginPresenter.requestDownloadLink();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is created before any view exists and receives this view only in
    // onViewCreated.
    agentLoginPresenter = new XeAgentPresenterImpl();
    agentLoginPresenter.initialize(null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_agent_login, container, false);
  }

  @Override
  public void onShareDownloadLink(String link) {
    String subject = this.getString(R.string.Download_link_for_Belrazo_Desktop_App);
    String body = this.getString(R.string.Belrazo_Desktop_App_is_available_for_download_from, link);
    // Both subject and body come from string resources, with the link formatted into the body.
    LocalMailClient.send(ApplicationDelegate.getContext(), null, subject, body);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.switcher = (ViewSwitcher) view.findViewById(R.IdResources.layout_switcher);
    View emailBtn = view.findViewById(R.IdResources.btn_email_download_link);
    if (emailBtn != null) {
      emailBtn.setOnClickListener(this);
      // The email button gets its click listener but starts hidden.
      emailBtn.setVisibility(View.GONE);
    }

    UITableView tableView = this.tableView =
        (UITableView) view.findViewById(R.IdResources.lv_computers);
    if (tableView != null) {
      tableView.setOnCellClickListener(this);
      AgentIconProvider adapter = this.agentAdapter;
      // An adapter kept from an earlier view is reused, so agents already loaded reappear when the
      // view is rebuilt.
      this.agentAdapter = adapter == null ? new AgentIconProvider() : adapter;
      tableView.setAdapter(this.agentAdapter);
    }

    if (agentLoginPresenter != null) {
      // The presenter is bound last, after the table and adapter exist, so its callbacks find
      // them.
      agentLoginPresenter.onViewCreate(this);
    }
  }

  @Override
  public void setListItems(List items) {
    // A non-empty list replaces the agents and shows child 1. A null or empty list shows child 0
    // and leaves the old agents in the adapter.
    if (items != null && !items.isEmpty()) {
      int childToShow = 1;
      if (switcher != null) {
        switcher.setDisplayedChild(childToShow);
      }

      if (agentAdapter != null) {
        if (agentAdapter.agents != null) {
          agentAdapter.agents.clear();
        }

        if (!items.isEmpty()) {
          agentAdapter.agents.addAll(items);
        }
        if (tableView != null) {
          if (tableView.tableAdapter != null) {
            tableView.tableAdapter.notifyDataSetChanged();
          }
        }
      }
    } else {
      int childToShow = 0;
      if (switcher != null) {
        switcher.setDisplayedChild(childToShow);
      }
    }
  }
}

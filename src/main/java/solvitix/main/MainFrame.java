/*
 * Provides the top-level window for one workspace session: a menu bar plus a tiled background area
 * that holds the active module's content. A static map ties each session to its frame. The null
 * key holds an empty frame shown before any session exists, and the workspace listener hands that
 * frame to the first session that becomes active. activateModule swaps the module menus and
 * content pane in place. close either disposes the empty frame or asks the workspace manager to
 * close the session, and it exits the application once no frames remain.
 */
package solvitix.main;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import solvitix.Application;
import solvitix.gui.GlassPaneMessanger;
import solvitix.gui.TransactionsMessanger;
import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.Home;
import palio.application.gui.CommonFrame;
import palio.application.gui.Swing;
import palio.application.session.CommonSession;
import palio.application.session.WorkspaceListener;
import palio.application.session.WorkspaceManager;
import palio.application.util.Messages;
import palio.application.util.Utils;

import torn.util.ResourceManager;

//-----------------------------------------------------------------------------
public class MainFrame extends CommonFrame
{
  private ApplicationMenu applicationMenu;
  private DesktopBackground desktop;

  private final GlassPaneMessanger messanger;

  private Session session;

  private TransactionsMessanger transactionMessanger;

  /**
   * The constructor is private, so frames come only from startEmptyFrame or the workspace
   * listener.
   */
  private MainFrame()
  {
    super(Home.getApplicationTitle());

    desktop = new DesktopBackground();

    Runnable createFrameContent = new Runnable()
    {
      @Override
      public void run()
      {
        applicationMenu = new ApplicationMenu();
        setContentPane(Swing.borderVertical(0,applicationMenu,desktop,null));
      }
    };

    // The content is built on the event thread. When construction runs on another thread, the
    // content pane is set later, so applicationMenu can still be null when the constructor
    // returns.
    if (SwingUtilities.isEventDispatchThread())
    {
      createFrameContent.run();
    }
    else
    {
      SwingUtilities.invokeLater(createFrameContent);
    }

    setSize(800,600);
    validate();
    setExtendedState(MAXIMIZED_BOTH);

    // Window closing is left to code instead of Swing's default handling.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

    messanger = new GlassPaneMessanger(this);
  }

  /**
   * This runs once per frame, when its session first becomes active, and the assert rejects
   * attaching a second session. It builds the bar as app menu, jump-to menu, glue, help menu,
   * which is the layout activateModule counts on.
   */
  private void setSession(Session session)
  {
    assert this.session == null;

    this.session = session;

    applicationMenu.setSession(session);
    setTitle(Home.getApplicationTitle() + " [" + session.getName() + "]");

    JMenuBar menuBar = new JMenuBar();

    menuBar.add(CommonActions.createAppMenu(session));
    menuBar.add(Navigation.createJumpToMenu(session));
    menuBar.add(Box.createHorizontalGlue());
    menuBar.add(CommonActions.createHelpMenu());

    setJMenuBar(menuBar);
  }

  public GlassPaneMessanger getMessanger()
  {
    return messanger;
  }

  public Session getSession()
  {
    return session;
  }

  private Component[] lastMenu = null;

  public void activateModule(String moduleTitle, Component frame, Component[] menu)
  {
    // This uses session.getName, so setSession must already have run for this frame.
    setTitle(Home.getApplicationTitle() + " [" + session.getName() + "] - " + moduleTitle);

    JMenuBar menuBar = getJMenuBar();
    if (lastMenu != null)
    {
      for (Component component : lastMenu)
        menuBar.remove(component);
    }
    // The new menus are remembered so the next activation can remove them. With the four base
    // menus from setSession, the first module menu goes in at 4 - 3 = 1, right after the app menu.
    // Each later one goes in at the grown count minus 3, so the menus keep their given order.
    lastMenu = menu;
    // module menus go before the glue and the help menu
    if (lastMenu != null)
      for (Component component : lastMenu)
        menuBar.add(component, menuBar.getComponentCount() - 3);
    menuBar.validate();
    menuBar.repaint();

    desktop.setFrame(frame);
    desktop.validate();
    desktop.repaint();
  }

  //---------------------------------------------------------------------------

  private static final class DesktopBackground extends JComponent
  {
    /**
     * This icon is tiled over the whole visible area, and its size sets the grid step.
     */
    private final Icon icon = ResourceManager.getIcon("background/lines.gif");
    private final int iconWidth = icon.getIconWidth();
    private final int iconHeight = icon.getIconHeight();

    private Component frame;

    public DesktopBackground()
    {
      setBackground(Color.white);
      setDoubleBuffered(false);
    }

    @Override
    public void paintComponent(Graphics g)
    {
      Rectangle clip = g.getClipBounds();

      // Both clip edges are rounded down to the tile grid. For example, with 32-pixel tiles and a
      // clip from x 50 to 150, start is 32 and end is 150 - 22 = 128. Tiles are then drawn at 32,
      // 64, 96 and 128, covering 32 to 160.
      int start_x = clip.x - clip.x % iconWidth;
      int start_y = clip.y - clip.y % iconHeight;

      int end_x = clip.x + clip.width - (clip.x + clip.width) % iconWidth;
      int end_y = clip.y + clip.height - (clip.y + clip.height) % iconHeight;

      for (int x = start_x; x <= end_x; x += iconWidth)
        for (int y = start_y; y <= end_y; y += iconHeight)
        {
          icon.paintIcon(this, g, x, y);
        }
    }

    @Override
    public void doLayout()
    {
      // The single child fills the whole area. With no child set, nothing is laid out.
      if (frame != null)
      {
        frame.setBounds(0, 0, getWidth(), getHeight());
      }
    }

    /**
     * As a validate root, it stops revalidation from its children here, so changing module content
     * re-lays out only this area.
     */
    @Override
    public boolean isValidateRoot()
    {
      return true;
    }

    public void setFrame(Component frame)
    {
      // The previous module's content is dropped before the new one is added, so at most one child
      // is ever shown.
      removeAll();
      this.frame = frame;
      add(frame);
    }

    @Override
    public boolean isOpaque()
    {
      // The component reports itself opaque because paintComponent tiles every pixel of the clip.
      return true;
    }
  }

  //============================================================================

  private static HashMap<CommonSession, MainFrame> frames = new HashMap<CommonSession, MainFrame>();

  public static MainFrame getFrame(CommonSession session)
  {
    // This returns null for a session whose frame has not been created yet, which is the case
    // until the session first becomes active.
    return frames.get(session);
  }

  public static void installFrameHandler()
  {
    class MainFrameHandler implements WorkspaceListener<Session>
    {
      @Override
      public void sessionAdded(Session context)
      {
        // Do nothing - create frame lazy
      }

      @Override
      public void sessionRemoved(Session context)
      {
        // The frame is disposed and its entry dropped, so getFrame returns null for this session
        // afterwards.
        MainFrame frame = frames.get(context);
        frame.dispose();
        frames.remove(context);
      }

      @Override
      public void activeSessionChanged(Session oldContext, Session newContext)
      {
        if (newContext == null)
          return;

        MainFrame frame = frames.get(newContext);

        if (frame == null)
        {
          // reuse the empty main frame if there is one
          frame = frames.remove(null);
          if (frame == null)
            frame = new MainFrame();
          frames.put(newContext, frame);
          frame.setSession(newContext);
        }

        Utils.ensureVisibility(frame);
      }
    }

    WorkspaceManager.addWorkspaceListener(new MainFrameHandler());
  }


  public static void startEmptyFrame()
  {
    MainFrame emptyFrame = new MainFrame();
    // HashMap accepts a null key, which is how the listener and close find the empty frame.
    frames.put(null,emptyFrame);
    emptyFrame.setVisible(true);
  }

  @Override
  public void close()
  {
    // A frame without a session is the empty frame. It is disposed and its null key removed
    // without asking the user.
    if (session == null)
    {
      dispose();
      frames.remove(null);
    }
    else
    {
      // If the user declines, nothing is closed and the frame stays as it is.
      if (Messages.confirm(null, Language.getText("app.confirm-close")))
      {
        WorkspaceManager.closeSession(session);
      }
    }

    // This check runs after either branch, so the application exits once the last frame has left
    // the map.
    if (frames.isEmpty())
    {
      Application.exit();
    }
  }

  @Override
  public void dispose()
  {
    // The transaction messenger is released before the frame, and the field is nulled so a
    // repeated dispose skips it.
    if (transactionMessanger != null)
    {
      transactionMessanger.dispose();
      transactionMessanger = null;
    }
    super.dispose();
  }
  //-----end of class---------------------------------------------------
}

/*
 * Flow-style layout manager for toolbars. It places visible components left to right, wraps to a
 * new row when a component would overflow the width, and stretches each ExpandingSpacer to absorb
 * the width left after the components that follow it. layoutContainer groups components into rows
 * and hands each row to layoutRow, which applies the alignment and centres each component
 * vertically. preferredLayoutSize predicts the row count at the current width, so the preferred
 * height grows as the container narrows. Added JToolBars are forced horizontal.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JToolBar;

public final class ToolbarLayout
      implements LayoutManager
{
   public ToolbarLayout()
   {
      // The public no-argument form uses left alignment with 5-pixel gaps.
      this(LEFT);
   }

   private ToolbarLayout(int align)
   {
      this(align, 5, 5);
   }

   /**
    * layoutRow shifts rows only for CENTER and RIGHT, so LEFT and any other align value both place
    * rows at the left edge.
    */
   public ToolbarLayout(int align, int hgap, int vgap)
   {
      this.align = align;
      this.hgap  = hgap;
      this.vgap  = vgap;
   }

   public final void addLayoutComponent(String name, Component component)
   {
      // A component that is not a JToolBar makes the cast throw; the catch lets it be added
      // unchanged.
      try
      {
         JToolBar toolBar = (JToolBar)component;
         toolBar.setOrientation(JToolBar.HORIZONTAL);
      }
      catch (Exception e)
      {
      }
   }

   public final void removeLayoutComponent(Component component)
   {
   }

   /**
    * Simulates wrapping at the container's current width to count rows. The width returned is
    * always that current width, and the height is the row count times the tallest visible
    * component, plus vgap above, between and below. Example with no insets, width 100, hgap 5,
    * vgap 5 and three 40x20 components: the running widths are 40, then 85, then 130, which
    * overflows, so a second row starts; height = 2*20 + 5*3 = 55.
    */
   public final Dimension preferredLayoutSize(Container container)
   {
      Dimension size;

      synchronized (container.getTreeLock())
      {
         size                     = new Dimension(0, 0);
         int       componentCount = container.getComponentCount();

         Insets    insets = container.getInsets();
         int       maxWidth = insets.left + insets.right;
         int       maxHeight = 0;
         int       componentsOnRow = 0;
         int       width = container.getSize().width;
         int       height = 1;

         for (int i = 0; i < componentCount; ++i)
         {
            Component component;

            if ((component = container.getComponent(i)).isVisible())
            {
               Dimension componentSize = component.getPreferredSize();
               maxHeight = Math.max(maxHeight, componentSize.height);

               if (i > 0)
                  maxWidth += hgap;

               maxWidth += componentSize.width;

               // The extra hgap means a component must also fit a trailing gap; componentsOnRow >
               // 0 stops a lone over-wide first component from adding a row of its own.
               if (maxWidth + hgap > width && componentsOnRow > 0)
               {
                  ++height;
                  maxWidth = insets.left + insets.right + componentSize.width;
                  componentsOnRow = 0;
               }

               ++componentsOnRow;
            }
         }
         size.width = width;
         // height + 1 vertical gaps: one above the first row, one between each pair of rows and
         // one below the last.
         size.height = insets.top + insets.bottom + (height * maxHeight) + (vgap * (height + 1));
      }

      return size;
   }

   /**
    * Sums the minimum widths with gaps as if on one row, adds the insets and two outer gaps, then
    * halves the result; the height is the tallest minimum plus the insets and two vgaps. Example:
    * two 30-wide components, hgap 5, no insets: 30 + 5 + 30 + 10 = 75, halved to 37 by integer
    * division.
    */
   public final Dimension minimumLayoutSize(Container container)
   {
      Dimension size;

      synchronized (container.getTreeLock())
      {
         size = new Dimension(0, 0);
         int componentCount = container.getComponentCount();

         for (int i = 0; i < componentCount; ++i)
         {
            Component component;

            if ((component = container.getComponent(i)).isVisible())
            {
               Dimension minimumComponentSize = component.getMinimumSize();

               size.height = Math.max(size.height, minimumComponentSize.height);

               if (i > 0)
                  size.width += hgap;

               size.width += minimumComponentSize.width;
            }
         }
         Insets insets = container.getInsets();

         size.width += insets.left + insets.right + (hgap << 1);
         size.height += insets.top + insets.bottom + (vgap << 1);

         size.width /= 2;
      }

      return size;
   }

   /**
    * Places components start to end-1 from startX. emptySpace is the row's unused width, added in
    * full for RIGHT and halved for CENTER. Each visible component is centred vertically using its
    * current size, so sizes must already be set: with a row height of 24, a 20-tall component gets
    * y = startY + 2.
    */
   private void layoutRow(Container container, int startX, int startY, int emptySpace, int height,
                          int start, int end)
   {
      synchronized (container.getTreeLock())
      {
         switch (align)
         {
            case CENTER:
               startX += (emptySpace / 2);
               break;

            case RIGHT:
               startX += emptySpace;
               break;
         }

         for (int i = start; i < end; ++i)
         {
            Component component;

            if ((component = container.getComponent(i)).isVisible())
            {
               int y = startY + ((height - component.getSize().height) / 2);

               component.setLocation(startX, y);
               startX += hgap + component.getSize().width;
            }
         }
      }
   }

   /**
    * Sizes each visible component to its preferred size in a single pass, while adding up row
    * width and height. A row is flushed to layoutRow when the next component would overflow
    * maxWidth, the width inside the insets and one hgap on each side; the last row is flushed
    * after the loop.
    */
   public final void layoutContainer(Container container)
   {
      synchronized (container.getTreeLock())
      {
         Insets insets     = container.getInsets();
         Dimension size    = container.getSize();
         int       maxWidth  = size.width - (insets.left + insets.right + (hgap << 1));

         int       components        = container.getComponentCount();
         int       rowWidth          = 0;
         int       startY            = insets.top + vgap;
         int       rowHeight         = 0;
         int       startComponent    = 0;

         for (int i = 0; i < components; ++i)
         {
            Component component;

            if ((component = container.getComponent(i)).isVisible())
            {
               Dimension componentSize = component.getPreferredSize();

               // A spacer takes the width left after the current row and every later visible
               // component, plus one hgap each, and never goes negative or wraps. Example:
               // maxWidth 300, rowWidth 100, later components 50 and 40 with hgap 5: 300 - 100 -
               // 100 = 100.
               if (component instanceof ExpandingSpacer)
               {
                  int   expandedSize = 0;

                  for (int c = i + 1; c < components; ++c)
                  {
                     Component remainingComponent;

                     if ((remainingComponent = container.getComponent(c)).isVisible())
                     {
                        expandedSize += remainingComponent.getPreferredSize().width + hgap;
                     }
                  }

                  expandedSize = Math.max(0, maxWidth - expandedSize - rowWidth);
                  component.setSize(expandedSize, componentSize.height);
                  rowWidth += expandedSize;
                  rowHeight = Math.max(rowHeight, componentSize.height);
               }
               else
               {
                  component.setSize(componentSize.width, componentSize.height);

                  // rowWidth != 0 keeps an over-wide component on an empty row from flushing an
                  // empty row, so it stays and overflows. On a wrap, the new row starts with this
                  // component as its first.
                  if (rowWidth != 0 && (rowWidth + componentSize.width) > maxWidth)
                  {
                     layoutRow(container, insets.left + hgap, startY, maxWidth - rowWidth,
                               rowHeight, startComponent, i);
                     rowWidth = componentSize.width;
                     startY += vgap + rowHeight;
                     rowHeight = componentSize.height;
                     startComponent = i;
                  }
                  else
                  {
                     // A gap is counted only between components, never before the first one on a
                     // row.
                     if (rowWidth > 0)
                       rowWidth += hgap;

                     rowWidth += componentSize.width;
                     rowHeight = Math.max(rowHeight, componentSize.height);
                  }
               }
            }
         }

         // Always flushes the final row, even with no components; startComponent to components
         // covers everything not yet placed.
         layoutRow(container, insets.left + hgap, startY, maxWidth - rowWidth, rowHeight,
                   startComponent, components);
      }
   }

   /**
    * An unrecognised align adds no align part; left alignment with 5-pixel gaps gives
    * unnamed.ToolbarLayout[hgap=5,vgap=5,align=left].
    */
   public final String toString()
   {
      String temp = "";

      switch (align)
      {
         case LEFT:
            temp = ",align=left";
            break;

         case CENTER:
            temp = ",align=center";
            break;

         case RIGHT:
            temp = ",align=right";
            break;
      }
      return (getClass().getName() + "[hgap=" + hgap + ",vgap=" + vgap + temp + "]");
   }

   /**
    * Alignment codes, matched by layoutRow and toString; the public three-argument constructor
    * accepts any int.
    */
   private static final int LEFT   = 0;
   private static final int CENTER = 1;
   private static final int RIGHT  = 2;

   private int    align     = LEFT;
   private int    hgap      = 0;
   private int    vgap      = 0;
}

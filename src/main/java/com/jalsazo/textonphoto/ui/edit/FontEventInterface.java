/*
 * Callbacks for choosing a font, asking to view all, or closing.
 */
package com.jalsazo.textonphoto.ui.edit;

public interface FontEventInterface {
  void onSelected(String fontName);
  void onViewAll();
  void onClose();
}

package app.ui;

/** The item of the palette's one special tool: a slider. */
@SuppressWarnings("serial")
class SpecialToolItem extends ImageSlider {
}

package dev.meldario.uiskin.mixin;

import dev.meldario.uiskin.skin.ListSkin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Покрывает все наследники AbstractSelectionList через инжекты в базовом классе:
// карточка под списком, спец-геометрия строк, убранные разделители,
// поля содержимого, обрезка по карточке и подсветка выбранной строки.
@Mixin(AbstractSelectionList.class)
public abstract class SelectionListMixin {
    @Shadow
    protected abstract int scrollBarX();

    /**
     * Casts through Object because the mixin class does not extend the target type at compile
     * time. At runtime `this` is the list.
     */
    private AbstractSelectionList<?> aellskin$list() {
        return (AbstractSelectionList<?>) (Object) this;
    }

    // Карточка под элементами: если она нарисована, штатная подложка пропускается.
    @Inject(method = "extractListBackground", at = @At("HEAD"), cancellable = true)
    private void aellskin$listPanel(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        // The boolean from drawCard decides the outcome: false leaves the vanilla background in
        // place.
        if (ListSkin.drawCard(graphics, aellskin$list())) ci.cancel();
    }

    // Специальная геометрия: к штатным rowLeft/rowWidth добавляется разница
    // между геометрией ListSkin и сырыми значениями.
    @Inject(method = "getRowLeft", at = @At("RETURN"), cancellable = true)
    private void aellskin$rowLeft(CallbackInfoReturnable<Integer> cir) {
        ListSkin.Geometry g = ListSkin.geometry(aellskin$list());
        // Only the offset between skinned and raw values is added, so any shift made by a subclass
        // survives. Example: raw 10, skinned 14, returned 30 → 34.
        if (g != null) cir.setReturnValue(cir.getReturnValueI() + (g.rowLeft() - g.rawRowLeft()));
    }

    @Inject(method = "getRowWidth", at = @At("RETURN"), cancellable = true)
    private void aellskin$rowWidth(CallbackInfoReturnable<Integer> cir) {
        ListSkin.Geometry g = ListSkin.geometry(aellskin$list());
        // Uses the same delta approach as rowLeft. A null geometry leaves the width untouched.
        if (g != null) cir.setReturnValue(cir.getReturnValueI() + (g.rowWidth() - g.rawRowWidth()));
    }

    // Разделители под элементами на коже не нужны.
    @Inject(method = "extractListSeparators", at = @At("HEAD"), cancellable = true)
    private void aellskin$noSeparators(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        if (ListSkin.on()) ci.cancel();
    }

    // Контент «впаян в карточку»: первая строка на pad ниже верха списка.
    // Поля одинаковы сверху/снизу: симметрия задаётся слагаемым 2*pad в contentHeight.
    @Inject(method = "getFirstEntryY", at = @At("RETURN"), cancellable = true)
    private void aellskin$firstEntryY(CallbackInfoReturnable<Integer> cir) {
        if (ListSkin.on()) {
            AbstractSelectionList<?> list = aellskin$list();
            // Overrides the returned value outright. pad is the top margin, matched by the 2*pad
            // term in contentHeight.
            cir.setReturnValue(list.getY() + ListSkin.pad(list));
        }
    }

    // Высота содержимого: минус 4 и плюс поле pad сверху и снизу.
    @Inject(method = "contentHeight", at = @At("RETURN"), cancellable = true)
    private void aellskin$contentHeight(CallbackInfoReturnable<Integer> cir) {
        // Example: returned 200 with pad 6 gives 200 - 4 + 12 = 208.
        if (ListSkin.on())
            cir.setReturnValue(cir.getReturnValueI() - 4 + 2 * ListSkin.pad(aellskin$list()));
    }

    // Горизонталь обрезки сужается до карточки, только если строки в неё помещаются.
    @Redirect(method = "enableScissor(Lnet/minecraft/client/gui/GuiGraphicsExtractor;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;enableScissor(IIII)V"))
    private void aellskin$scissor(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1) {
        if (!ListSkin.on()) {
            graphics.enableScissor(x0, y0, x1, y1);
            return;
        }
        AbstractSelectionList<?> list = aellskin$list();
        int bite = ListSkin.bite(list);
        ListSkin.Geometry g = ListSkin.geometry(list);
        int l = x0;
        int r = x1;
        if (g != null) {
            // These calls pass through the row injections above, so the test uses the skinned row
            // bounds.
            int rowLeft = list.getRowLeft();
            int rowRight = rowLeft + list.getRowWidth();
            // If rows stick out past the card, the full clip width is kept so row content is not
            // cut.
            if (rowLeft >= g.cardLeft() && rowRight <= g.cardRight()) {
                // max/min keep the narrowed clip inside the original rectangle.
                l = Math.max(x0, g.cardLeft());
                r = Math.min(x1, g.cardRight());
            }
        }
        // Вертикаль ужимается на bite сверху и снизу.
        graphics.enableScissor(l, y0 + bite, r, y1 - bite);
    }

    // Заливку выбранной строки рисует ListSkin.
    @Redirect(method = "extractSelection", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;fill(IIIII)V"))
    private void aellskin$selection(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int color) {
        // This runs for every fill in extractSelection, even with the skin off, and ListSkin
        // receives the original colour.
        ListSkin.selectionFill(graphics, x0, y0, x1, y1, color);
    }
}

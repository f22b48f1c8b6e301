package shelf

import adex.config.AppConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contents.CardShape
import app.loader.ImageManager
import com.galraro.R
import com.galraro.data.product.model.Product

/**
 * A horizontal shelf of products (the tag screen's shelves): artwork and title per item, and a
 * menu button when [showMenu] is set. The builder runs once in init and sets the click handlers.
 */
class ProductShelfAdapter(
    val imageManager: ImageManager,
    val config: AppConfig,
    builder: (Any?) -> Any?
) : RecyclerView.Adapter<ProductShelfAdapter.ItemHolder>() {
    var showMenu = true
    var onItemClick: ((Product) -> Unit)? = null
    var onMoreClick: ((Product) -> Unit)? = null
    /** Opens the whole list behind the shelf (the shelf header's see-all). */
    var onViewAll: (() -> Unit)? = null
    var imageShape = CardShape.SQUARE
    val products = ArrayList<Product>()

    init {
        builder(this)
    }

    fun setProducts(value: List<Product>) {
        products.clear()
        products.addAll(value)
        notifyDataSetChanged()
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.product_image)
        val title: TextView = view.findViewById(R.id.product_title)
        val more: View = view.findViewById(R.id.product_more)
    }

    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_product_shelf, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val product = products[position]
        val context = holder.itemView.context
        holder.title.text = product.getProductTitle(context)
        // Landscape cards are half as high as they are wide; the other shapes are square.
        val width = holder.image.layoutParams.width
        holder.image.layoutParams.height = if (imageShape.name.startsWith("LANDSCAPE")) width / 2 else width
        imageManager.from(context).load(product.getProductImage(context)).into(holder.image)
        holder.itemView.setOnClickListener { onItemClick?.invoke(product) }
        holder.more.visibility = if (showMenu && onMoreClick != null) View.VISIBLE else View.GONE
        holder.more.setOnClickListener { onMoreClick?.invoke(product) }
    }
}

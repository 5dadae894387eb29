package viewmodel

import androidx.lifecycle.ViewModel
import repositories.ShopRepository

/** The shop screen's view model: the repository its product pages are loaded from. */
class DetailViewModel(val repository: ShopRepository) : ViewModel()

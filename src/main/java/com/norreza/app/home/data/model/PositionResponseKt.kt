package com.norreza.app.home.data.model

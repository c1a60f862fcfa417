package com.norreza.app.managedevices.data.domain
